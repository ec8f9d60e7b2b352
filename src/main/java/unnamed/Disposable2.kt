/*
 * A contract with a single dispose method.
 */
package unnamed

interface Disposable2 {
    fun dispose()
}
