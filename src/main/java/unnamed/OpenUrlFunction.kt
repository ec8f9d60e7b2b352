/*
 * Adapts UrlOpener.openUrl into a (String) -> Unit callback, passing each URL through.
 */
package unnamed

class OpenUrlFunction(private val owner: UrlOpener) : (String) -> Unit {
    override fun invoke(url: String) {
        owner.openUrl(url)
    }
}
