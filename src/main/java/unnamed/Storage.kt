/*
 * Contract for a primary and a secondary nullable string, with setters and clear.
 */
package unnamed

interface Storage {

    val secondary: String?

    val value: String?

    fun clear()

    fun setSecondary(str: String)

    fun setValue(str: String)
}
