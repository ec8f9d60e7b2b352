package unnamed

/**
 * The part of a list a screen is asked to show (e.g. by a push).
 */
sealed class FeedFilter {
    sealed class Category : FeedFilter() {
        object Cashback : Category()
    }
}
