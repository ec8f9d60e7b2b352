/*
 * Function reference named isStrictSupertype on TypeUtils that returns true only when the first
 * type is a subtype of the second but not the reverse; owner, signature and name are supplied for
 * reflection.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class StrictSupertypeCheck(receiver: TypeUtils) : FunctionReference(
    2, receiver
), Function2<AbstractKotlinType, AbstractKotlinType, Boolean> {
    override fun invoke(p1: AbstractKotlinType, p2: AbstractKotlinType): Boolean {
    val forAnnotationType = RouterContract.Defaults.DEFAULT_STATE

    // Example: if A is a subtype of B and B is not of A, the result is true; two types that are
    // subtypes of each other give false.
    return forAnnotationType.isSubtypeOf(p1, p2) && !forAnnotationType.isSubtypeOf(p2, p1)
}

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TypeUtils::class.java)

    override fun getSignature(): String =
        "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

    override val name: String
        get() = "isStrictSupertype"
}
