/*
 * Function object that builds a y97 through k97.d from a message calling the class type's
 * presentable text unresolved.
 */
package unnamed

class UnresolvedJavaClassType(private val javaClassType: tw6) :
    (() -> y97) {
    override fun invoke(): y97 {
        val y: y97 = k97.d("Unresolved java class ${javaClassType.presentableText}")
        return y
    }
}
