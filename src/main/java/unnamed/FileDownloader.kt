/*
 * A base class for exporting files through Android's DownloadManager, with status reporting
 * through one shared BehaviorProcessor. computeFileSize enqueues a download. init then listens for
 * completion broadcasts and hands each finished id to the subclass's queryStatusAsync. Every
 * status it produces, plus the ones from emitStatus, is relayed into the processor that
 * observeStatus exposes. queryStatus turns a DownloadManager row into a StatusData for subclasses
 * to use. init must be called with a Context before completion events are reported.
 */
package unnamed

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

abstract class FileDownloader(protected val downloadManager: DownloadManager, protected var baseUri: String) : FileExportService {

    /**
     * A BehaviorProcessor replays the latest status to each new observer, so late subscribers
     * still see the last result.
     */
    private val statusProcessor = BehaviorProcessor.create<FileExportService.StatusData>()
    private var subscription: Disposable? = null
    private val disposables = CompositeDisposable()

    abstract fun queryStatusAsync(id: Long, callback: (FileExportService.StatusData) -> Unit)

    abstract fun emitStatus(emitter: ObservableEmitter<FileExportService.StatusData>)

    /**
     * Enqueues a download of baseUri plus fileName into the public Downloads directory under the
     * same name, allowed over Wi-Fi or mobile data. It returns the id from enqueue.
     */
    override fun computeFileSize(fileName: String, isDelta: Boolean): Long {
        val webUri = baseUri + fileName
        val uri = Uri.parse(webUri)
        val request = DownloadManager.Request(uri)
        request.setTitle(fileName)
        request.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        return try {
            downloadManager.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
            // process error
            val data = FileExportService.StatusData(DownloadStatus.FAILURE, fileName, FileExportService.ErrorType.INVALID_PATH)
            statusProcessor.onNext(data)
            -1
        }
    }

    override fun observeStatus(): Flowable<FileExportService.StatusData> = statusProcessor

    override fun init(context: Context) {
        // Calling init again drops the earlier receiver subscription, so only one receiver stays
        // registered.
        subscription?.dispose()
        subscription = Observable
            .create<FileExportService.StatusData> { e ->
                val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                val broadcastReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent?) {
                        intent ?: return
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                            // The id is -1 when the broadcast carries no id extra, and that value
                            // is still passed on.
                            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                            queryStatusAsync(id, EmitterForwarder(e))
                        }
                    }

                }
                // Emits the subclass's initial status before the receiver is registered.
                emitStatus(e)
                with(context) {
                    registerReceiver(broadcastReceiver, intentFilter)
                    // Disposing the subscription unregisters the receiver, so it cannot outlive
                    // the stream.
                    e.setCancellable {
                        unregisterReceiver(broadcastReceiver)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .doOnNext(StatusRelay(statusProcessor))
            .subscribe()
            .also(::addToDisposables)
    }

    // Keeps the disposable until the shared container is cleared
    fun addToDisposables(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    fun queryStatus(id: Long): FileExportService.StatusData {
        val query = DownloadManager.Query().setFilterById(id)
        // The use block closes the cursor even when the mapping throws.
        downloadManager.query(query).use { cursor -> with(cursor) {
            val statusColumn = getColumnIndex(DownloadManager.COLUMN_STATUS)
            val reasonColumn = getColumnIndex(DownloadManager.COLUMN_REASON)
            val titleColumn = getColumnIndex(DownloadManager.COLUMN_TITLE)
            // An empty result, such as an unknown id, yields FAILURE with an empty name and no
            // error type.
            return if (moveToFirst()) {
                val reason = getInt(reasonColumn)
                val name = getString(titleColumn)
                val status = when (getInt(statusColumn)) {
                    DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus.SUCCESS
                    DownloadManager.STATUS_FAILED -> DownloadStatus.FAILURE
                    else -> DownloadStatus.LOADING
                }
                val error = when (reason) {
                    // Only this reason code maps to an error type. Every other reason, on any
                    // status, gives null.
                    1006 -> FileExportService.ErrorType.FILL_DISK
                    else -> null
                }
                FileExportService.StatusData(status, name, error)
            } else {
                FileExportService.StatusData(DownloadStatus.FAILURE, "", null)
            }
        } }
    }

}
