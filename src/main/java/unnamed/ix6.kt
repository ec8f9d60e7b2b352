/*
 * Extends nw6 with b returning an fx6, getName returning an e17, and a Boolean p.
 */
package unnamed

interface ix6 : nw6 {
    fun b(): fx6

    fun getName(): e17

    fun p(): Boolean
}
