package unnamed

import ru.terrakok.cicerone.Router
import android.net.Uri
import androidx.lifecycle.LiveData
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject

class PdfDownloadViewModel(
    private val router: Router?,
    private val rootRouter: ScreenResultRouter?,
    private val fileUseCase: FileUseCase,
    private val cacheDir: File
) : BaseViewModel() {

    private val fileMutable: tk<File> = tk()
    val file: LiveData<File> = fileMutable

    private val stateMutable: tk<PdfDownloadState> = tk()

    var subscription: c46? = null

    var state: PdfDownloadState = PdfDownloadState.Loading

    fun downloadPdf(url: String) {
        state = PdfDownloadState.Loading
        stateMutable.emit(state)

        // Disposing the previous subscription means only the latest URL's result reaches file. A
        // repeated call abandons the earlier download.
        this.subscription?.dispose()
        this.subscription = fileUseCase.fileRepository.downloadFile(url)
            .n(n46<InputStream, File> {
                // Save the downloaded stream to a uniquely named file in the "pdf" cache folder
                val uuid = UUID.randomUUID().toString() + ".pdf"

                val fileDir = Uri.fromFile(cacheDir).buildUpon()
                    .appendPath("pdf")
                    .build()
                    .B0()

                // mkdir creates only the "pdf" folder, not missing parents, so cacheDir must
                // already exist.
                if (!fileDir.exists()) {
                    fileDir.mkdir()
                }

                val file = Uri.fromFile(fileDir).buildUpon()
                    .appendPath(uuid)
                    .build()
                    .B0()

                // use closes both the input and output streams even if copyTo throws.
                it.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

                return@n46 file
            })
            .u(wc6.c)
            .o(y36.a())
            .s(l46<File> {
                // state changes here only on failure. On success it stays Loading, and the result
                // arrives only through file.
                fileMutable.i(it)
            }, l46<Throwable> {
                state = PdfDownloadState.Error(it)
                stateMutable.emit(state)
            })
    }

    class PdfDownloadViewModelFactory(
        private val router: Router?,
        private val cacheDir: File
    ) : cl.d() {

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Inject
        lateinit var fileUseCase: FileUseCase

        @Suppress("UNCHECKED_CAST")
        override fun <T : bl?> a(modelClass: Class<T>): T {
            AppContextHolder.getHelper().componentManager().featureComponents().injector().inject(this)
            return PdfDownloadViewModel(router, rootRouter, fileUseCase, cacheDir) as T
        }
    }
}
