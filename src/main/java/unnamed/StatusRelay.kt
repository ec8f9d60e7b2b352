/*
 * Pushes every status into the processor, whose subscribers, including later ones, receive the
 * latest.
 */
package unnamed

import io.reactivex.processors.BehaviorProcessor

class StatusRelay(private val statusProcessor: BehaviorProcessor<FileExportService.StatusData>) : (FileExportService.StatusData) -> Unit {

    override fun invoke(statusData: FileExportService.StatusData) {
        statusProcessor.onNext(statusData)
    }

}
