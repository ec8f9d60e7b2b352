/*
 * Ignores both nullable arguments and passes the URL with owner to viewModel.openUrl.
 */
package unnamed

class OpenUrlFunction3(val owner: viewModel) : Lambda<Unit>(3), TriFunction<String, String?, String?, Unit> {
    override fun apply(url: String, s: String?, s2: String?) {
        viewModel.openUrl(owner, url)
    }
}
