/*
 * Returns the Any type from the owner module descriptor's built-ins.
 */
package unnamed

internal class AnyTypeProvider(
    private val owner: jm6,
) : Function0<y97> {

    override fun invoke(): y97 {
        val standardKlass = owner.moduleDescriptor.builtIns

        return standardKlass.anyType
    }
}
