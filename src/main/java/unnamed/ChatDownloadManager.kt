/*
 * Caps the downloads tracked in activeDownloads at DOWNLOAD_FILE_MAXCOUNT and parks extra files in
 * the repository without starting them. queryStatusAsync watches each repository row and asks
 * DownloadManager for the status on every emission. After a failure it raises attemptCount after
 * DOWNLOAD_DELAY seconds and checks again until ATTEMPT_COUNT_MAX is reached. init starts a sweep
 * of used-up rows and a timer that empties the map every DOWNLOAD_PERIOD seconds.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Держит в запросах к DownloadManager не больше 10 файлов одновременно.
 * Остальные файлы сохраняются в БД, а собственная система наблюдения
 * периодически проверяет загрузки и пытается начать закачку файлов по очереди
 */
internal open class ChatDownloadManager(
    downloadManager: DownloadManager,
    uri: String,
    private val chatDownloadFileDao: OfferRepository
) :
    FileDownloader(downloadManager, uri), UpdateListener {

    companion object {
        const val ATTEMPT_COUNT_MAX = 5 //Максимальное количество попыток загрузить файл
        const val DOWNLOAD_PERIOD = 60L //Период в секундах периодической проверки загрузок
        const val DOWNLOAD_DELAY = 15L //С задержкой в 15 секунд будет пытаться перезагрузить файл, который свалился с ошибкой
        const val DOWNLOAD_FILE_MAXCOUNT = 10 //Количество файлов, которые можно помещать в запрос к DownloadManager

    }

    /** Files are fetched from the chosen server's address. */
    override fun onUpdate(serverEnvironment: ServerEnvironment) {
        baseUri = serverEnvironment.chatDownloadFileAddress
    }

    /**
     * Kept so that a repeated init disposes the previous subscription before creating a new one.
     */
    private var progressSubscription: Disposable? = null
    private var cleanupSubscription: Disposable? = null
    /**
     * Maps request id to file name, and its size is the capacity count. It is a ConcurrentHashMap
     * because Schedulers.io() callbacks and callers both change it.
     */
    private val activeDownloads: MutableMap<Long, String> = ConcurrentHashMap()

    /**
     * Deletes the repository row for each id, then removes the requests and returns
     * DownloadManager's count.
     */
    override fun removeDownloads(vararg requestIds: Long): Int {
        requestIds.forEach {
            removeDownloadFile(it)
        }
        return downloadManager.remove(*requestIds)
    }


    /**
     * At 10 or more tracked downloads, the file is only saved by name and -2 is returned without
     * calling super. Otherwise any result other than -1 is tracked, and it is also saved as in
     * process when throttled. Example: with 9 entries, a call that gets id 42 brings the map to
     * 10, so the next call returns -2.
     */
    override fun computeFileSize(fileName: String, throttled: Boolean): Long {
        return if (activeDownloads.size >= DOWNLOAD_FILE_MAXCOUNT) {
            addDownloadFile(DownloadFileEntity(fileName = fileName))
            -2L
        } else {
            super.computeFileSize(fileName, throttled)
                .apply {
                    if (this != -1L) {
                        activeDownloads[this] = fileName
                        if (throttled) {
                            addDownloadFile(DownloadFileEntity(fileName = fileName, requestId = this, inProcess = true))
                        }
                    }
                }
        }
    }

    /**
     * A requestId of -1 is ignored, and so are null rows.
     */
    override fun queryStatusAsync(requestId: Long, action: (FileExportService.StatusData) -> Unit) {
        if (requestId == -1L) return
        addToDisposables(
            chatDownloadFileDao
                .observeById(requestId)
                .subscribeOn(Schedulers.io())
                .subscribe { wf ->
                    wf?.let {
                        queryStatus(requestId).run {
                            // Any status other than FAILURE or SUCCESS leaves the map and the row
                            // as they are.
                            when {
                                // Example: at attemptCount 4 this branch runs; once the count is
                                // raised to 5, a further failure takes the next branch.
                                this.status == DownloadStatus.FAILURE && wf.attemptCount < ATTEMPT_COUNT_MAX -> {
                                    // A full disk is reported at once, with no further attempt.
                                    if (errorType == FileExportService.ErrorType.FILL_DISK) {
                                        activeDownloads.remove(requestId)
                                        removeDownloads(requestId)
                                        action(this.copy(fileName = wf.fileName))
                                    } else {
                                        addToDisposables(
                                            Observable.timer(DOWNLOAD_DELAY, TimeUnit.SECONDS)
                                                .subscribeOn(Schedulers.io())
                                                .subscribe {
                                                    // Stores the row with attemptCount raised by one
                                                    // through countOf, then starts another status watch
                                                    // for the same id.
                                                    updateDownloadFile(wf.copy(attemptCount = wf.attemptCount + 1)) {
                                                        queryStatusAsync(requestId, action)
                                                    }
                                                }
                                        )
                                    }
                                }

                                // Attempts are used up, so the request and the row are removed,
                                // and ATTEMPT_ENDED is reported when there is no error type.
                                status == DownloadStatus.FAILURE -> {
                                    activeDownloads.remove(requestId)
                                    removeDownloads(requestId)
                                    action(this.copy(fileName = wf.fileName, errorType = errorType
                                        ?: FileExportService.ErrorType.ATTEMPT_ENDED))
                                }

                                status == DownloadStatus.SUCCESS -> {
                                    activeDownloads.remove(requestId)
                                    // On success only the repository row is deleted; the
                                    // DownloadManager request stays.
                                    removeDownloadFile(requestId)
                                    action(this.copy(fileName = wf.fileName))
                                }
                            }
                        }
                    }
                }
        )
    }

    override fun init(context: Context) {
        super.init(context)
        progressSubscription?.dispose()
        // On every change, any row not in process whose attemptCount is at least 5 is deleted.
        progressSubscription = chatDownloadFileDao
            .observeAllChanges()
            .subscribeOn(Schedulers.io())
            .subscribe {

                it.forEach { df ->

                    if (!df.inProcess) {
                        if (df.attemptCount >= ATTEMPT_COUNT_MAX) {
                            removeDownloadFile(df.requestId)
                        }
                    }
                }
            }
            .also(::addToDisposables)

        cleanupSubscription?.dispose()
        // Empties the whole map every 60 seconds, which frees every slot whether or not those
        // downloads have ended.
        cleanupSubscription = Observable.timer(DOWNLOAD_PERIOD, TimeUnit.SECONDS)
            .repeat()
            .subscribeOn(Schedulers.io())
            .subscribe {
                activeDownloads.clear()
            }
            .also(::addToDisposables)
    }

    /**
     * Every row is tracked and watched, with its statuses sent to the emitter. The capacity check
     * runs once per emission, so a single list can push the map past 10.
     */
    override fun emitStatus(emitter: ObservableEmitter<FileExportService.StatusData>) {
        addToDisposables(
            chatDownloadFileDao
                .observeByPersonal(true)
                .subscribeOn(Schedulers.io())
                .subscribe { downloadFileList ->
                    if (downloadFileList.isEmpty() || activeDownloads.size >= DOWNLOAD_FILE_MAXCOUNT) {
                        return@subscribe
                    }
                    downloadFileList.forEach { entity ->
                        activeDownloads[entity.requestId] = entity.fileName
                        queryStatusAsync(entity.requestId) { status -> emitter.onNext(status) }
                    }
                }
        )
    }

    fun addDownloadFile(entity: DownloadFileEntity) {
        addToDisposables(
            chatDownloadFileDao.save(entity)
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    private fun removeDownloadFile(requestId: Long) {
        addToDisposables(
            chatDownloadFileDao.deleteById(requestId)
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    /**
     * Passes the Int from countOf to action, if one is given.
     */
    fun updateDownloadFile(entity: DownloadFileEntity, action: ((Int) -> Unit)?) {
        addToDisposables(
            chatDownloadFileDao.countOf(entity)
                .subscribeOn(Schedulers.io())
                .subscribe { countUpdate ->
                    action?.invoke(countUpdate)
                }
        )
    }
}
