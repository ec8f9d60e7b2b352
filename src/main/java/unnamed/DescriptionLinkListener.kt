package unnamed

/**
 * Opens a link tapped in the error dialog's description as a deep link.
 */
class DescriptionLinkListener(private val viewModel: FeedRouteViewModel) : (String) -> Unit {
    override fun invoke(url: String) = viewModel.openDeepLink(url)
}
