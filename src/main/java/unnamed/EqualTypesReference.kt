/*
 * Callable reference that wraps a TypeChecker and forwards each two-type call to its equalTypes.
 * The owner, JVM signature and name overrides describe that target method to Kotlin reflection.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass

class EqualTypesReference(receiver: TypeChecker) : FunctionReference(2, receiver), (KotlinType, KotlinType) -> Boolean {
    override fun invoke(p1: KotlinType, p2: KotlinType): Boolean {
        return (receiver as TypeChecker).equalTypes(p1, p2)
    }

    override fun getOwner(): KClass<*> = TypeChecker::class

    override fun getSignature(): String = "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

    override val name: String
        get() = "equalTypes"
}
