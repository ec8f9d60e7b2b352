/*
 * Function reference that turns a Throwable into DigestSections with an empty list and an Error
 * load state holding that throwable, usable wherever a one-argument function is expected.
 */
package unnamed

class EmptyErrorFunction(target: FeedViewState.DigestSections.Companion) : FunctionReference(1, target,
        FeedViewState.DigestSections.Companion::class.java, "emptyError", "emptyError(Ljava/lang/Throwable;)Lcom/redmadrobot/app/ui/feed/FeedViewState\$DigestSections;", 0)
        , Function1<Throwable, FeedViewState.DigestSections> {
    override operator fun invoke(p1: Throwable): FeedViewState.DigestSections {
        // no sections, error state
        return FeedViewState.DigestSections(
            emptyList(),
            FeedViewState.DigestSections.LoadState.Error(p1),
            false,
            4
        )
    }

}
