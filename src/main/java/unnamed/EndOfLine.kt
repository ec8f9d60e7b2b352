/*
 * Terminal symbol: next gives no transition for any character.
 */
package unnamed

class EndOfLine : Symbol(null) {
    override fun next(c: Char): Transition? = null

    override fun toString(): String {
        return "EOL"
    }
}
