/*
 * Version made from number parts; CURRENT is built from 1, 0, 3.
 */
package unnamed

class VersionConstants(vararg numbers: Int) :
    AbstractVersion(*numbers) {
    companion object {
        val CURRENT = VersionConstants(1, 0, 3)
    }
}
