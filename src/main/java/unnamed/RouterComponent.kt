/*
 * Merges nw6, bx6 and cx6 into one interface and adds Q, which returns a qw6.
 */
package unnamed

interface zw6 : nw6, bx6, cx6 {
    fun Q(): qw6
}
