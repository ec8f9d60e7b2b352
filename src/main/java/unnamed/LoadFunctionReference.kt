/*
 * A two-argument function object that calls loadFunction on a ProtoDeserializer with a
 * ProtoFunction, and describes that target to Kotlin reflection by owner class, name and JVM
 * signature; arguments of other types fail the casts.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object LoadFunctionReference : FunctionReference(2), Function2<Any?, Any?, Any?> {
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(ProtoDeserializer::class.java)

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun getName(): String = "loadFunction"

    override fun invoke(p1: Any?, p2: Any?): Any? = (p1 as ProtoDeserializer).loadFunction(p2 as ProtoFunction)
}
