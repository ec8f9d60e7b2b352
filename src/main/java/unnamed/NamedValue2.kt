/*
 * Base for a named value whose toString returns only its name.
 */
package unnamed

abstract class NamedValue2(val name: String, val isEnabled: Boolean = true) {

    var timestamp: Long = -1
    var parent: um7? = null

    override fun toString(): String = name

    abstract fun getValue(): Long
}
