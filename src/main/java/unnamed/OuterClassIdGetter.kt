/*
 * An unbound callable reference to ClassInfo.getOuterClassId. Its owner, name and JVM signature
 * describe it for reflection, and invoke casts its argument to ClassInfo and reads outerClassId.
 */
package unnamed

import kotlin.jvm.internal.Reflection

object OuterClassIdGetter : UnboundFunctionReference(1), SingleArgFunction {
    override fun getOwner() = Reflection.getOrCreateKotlinClass(ClassInfo::class.java)
    override fun getSignature() = "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    override fun getName() = "getOuterClassId"
    override fun invoke(p1: Any) = (p1 as ClassInfo).outerClassId
}
