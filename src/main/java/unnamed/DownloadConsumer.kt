/*
 * RxJava consumer that casts each value to a LongArray and removes those downloads.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class DownloadConsumer<T : Any>(
    private val downloadController: ChatManager
) : Consumer<T> {
    override fun accept(t: T) {
        downloadController.downloadRepository.removeDownloads(*(t as LongArray))
    }
}
