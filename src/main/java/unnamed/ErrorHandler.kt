/*
 * On failure, it clears the favorite flag for the tag given to the constructor, ignores the passed
 * tag, and posts the error to events.
 */
package unnamed

class ErrorHandler(
    private val repository: OffersViewModel2,
    private val tag: String
) : Function2<Throwable, String, Unit> {

    override fun invoke(error: Throwable, ignoredTag: String) {
        repository.updateFavorite(
            tag = tag,
            isFavorite = false
        )

        StringUtils.postError(error, repository.mutableEvents)
    }

}
