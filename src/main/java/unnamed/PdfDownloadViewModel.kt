/*
 * Downloads a PDF from a URL into the cache directory and exposes the saved File through LiveData,
 * publishing Loading and Error separately in stateMutable. Each downloadPdf call disposes the
 * earlier download first, so only the latest request can deliver a file. The stream is written to
 * disk on the IO scheduler and the result is delivered on the main thread, and onCleared disposes
 * any pending download. The factory injects the root router and file use case before construction.
 */
package unnamed

import ru.terrakok.cicerone.Router
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject

class PdfDownloadViewModel(
    val router: Router?,
    val rootRouter: ScreenResultRouter?,
    private val fileUseCase: FileUseCase,
    private val cacheDir: File
) : BaseViewModel() {

    private val fileMutable: MutableLiveData<File> = MutableLiveData()
    val file: LiveData<File> = fileMutable

    val stateMutable: MutableLiveData<PdfDownloadState> = MutableLiveData()

    var subscription: Disposable? = null

    var state: PdfDownloadState = PdfDownloadState.Loading

    fun downloadPdf(url: String) {
        state = PdfDownloadState.Loading
        stateMutable.emit(state)

        this.subscription?.dispose()
        this.subscription = fileUseCase.fileRepository.fetchStream(url)
            .map(Function<InputStream, File> {
                // Save the downloaded stream to a uniquely named file in the "pdf" cache folder
                val uuid = UUID.randomUUID().toString() + ".pdf"

                // Builds the path cacheDir/pdf. If the folder cannot be created, FileOutputStream
                // throws below and the error consumer publishes PdfDownloadState.Error.
                val fileDir = Uri.fromFile(cacheDir).buildUpon()
                    .appendPath("pdf")
                    .build()
                    .toFile()

                if (!fileDir.exists()) {
                    fileDir.mkdir()
                }

                val file = Uri.fromFile(fileDir).buildUpon()
                    .appendPath(uuid)
                    .build()
                    .toFile()

                // Nested use closes the output first and then the input, even when copying throws.
                it.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

                return@Function file
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<File> {
                // Success only sets the file; state is not updated here and stays Loading.
                fileMutable.value = it
            }, Consumer<Throwable> {
                state = PdfDownloadState.Error(it)
                stateMutable.emit(state)
            })
    }

    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }

    class PdfDownloadViewModelFactory(
        private val router: Router?,
        private val cacheDir: File
    ) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Inject
        lateinit var fileUseCase: FileUseCase

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Fills rootRouter and fileUseCase, which must be set before the constructor call
            // reads them.
            Injector.componentHolder.get().inject(this)
            return PdfDownloadViewModel(router, rootRouter, fileUseCase, cacheDir) as T
        }
    }
}
