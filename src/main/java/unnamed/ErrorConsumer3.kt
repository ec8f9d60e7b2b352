/*
 * Forwards each Throwable first to the onError callback, then to the owning Paginator's state.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorConsumer3(val owner: Paginator<*, *>, val onError: (throwable: Throwable) -> Unit) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        onError(throwable)
        owner.state.onError(throwable)
    }

}
