/*
 * Open subclass of ni7 whose l always returns false.
 */
package unnamed

open class li7 : ni7() {

    override fun l(): Boolean = false
}
