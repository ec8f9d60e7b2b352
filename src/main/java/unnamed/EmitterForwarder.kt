/*
 * Passes each status it receives to an Observable emitter as the next item.
 */
package unnamed

import io.reactivex.ObservableEmitter

class EmitterForwarder(
    private val emitter: ObservableEmitter<FileExportService.StatusData>
) : (FileExportService.StatusData) -> Unit {

    override fun invoke(statusData: FileExportService.StatusData) {
        emitter.onNext(statusData)
    }

}
