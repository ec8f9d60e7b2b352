/*
 * Extends co6 with one method, b, that returns a vw6.
 */
package unnamed

interface iw6 : co6 {
    fun b(): vw6
}
