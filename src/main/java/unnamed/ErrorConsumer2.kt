/*
 * Casts each received value to Throwable, passes it through getSafeException and delivers the
 * result to the delete-card use case callback.
 */
package unnamed

internal class ErrorConsumer2<T>(private val owner: CardsViewModel) : Consumer2 {
    override fun accept(t: Any?) {
        owner.deleteCardUseCase.callback.onResult(
            ExtensionsKt.getSafeException(
                t as Throwable
            )
        )
    }
}
