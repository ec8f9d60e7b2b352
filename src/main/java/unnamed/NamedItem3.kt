/*
 * A co6 that also exposes its name as a String.
 */
package unnamed

interface NamedItem3: co6 {
    fun getName():String
}
