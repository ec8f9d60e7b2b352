/*
 * Copied version number with a strict or lenient compatibility check against CURRENT.
 */
package unnamed

class BinaryVersion(
    versionArray: IntArray,
    private val isStrict: Boolean
) : BaseVersion(versionArray.copyOf()) {

    constructor(
        vararg numbers: Int
    ) : this(numbers, false)

    /**
     * 1.0 always fails; leniently, against 1.4.0, version 1.5 passes but 1.6 fails.
     */
    fun isCompatible(): Boolean = when {
        major == 1 && minor == 0 -> false
        isStrict -> isCompatibleTo(CURRENT)
        else -> major == CURRENT.major && minor <= CURRENT.minor + 1
    }

    companion object {
        val CURRENT = BinaryVersion(1, 4, 0)
    }
}
