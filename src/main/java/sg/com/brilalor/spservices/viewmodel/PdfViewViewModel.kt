/*
 * Downloads a PDF from an http URL into a given directory and reports the outcome through two
 * LiveData: downloadResult carries the saved File and dialogEvent carries a title and message for
 * an error dialog. downloadPdf builds a DownloadFileFlow from the authenticated download response
 * and the StreamFileSaver, and moves the upstream work onto the repository's IO dispatcher. It
 * then collects each emission in the onMain scope and turns it into either a result or a dialog.
 * Every dialog, including the one for rejected input, passes through showMessage.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.event.ContentEvent
import app.repository.DownloadFileFlow
import app.util.isHttpUrl
import app.viewmodel.coroutines.ViewModelDependencies
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import kotlinx.coroutines.flow.flowOn
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.StreamFileSaver

/**
 * View model that downloads a PDF file and reports the result or an error dialog.
 */
class PdfViewViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val fileRepository: StreamFileSaver,
    private val stringProvider: StringResolver,
) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Each successful emission sets a new ContentEvent wrapping the saved file; nothing else
     * writes it.
     */
    val downloadResult = MediatorLiveData<ContentEvent<File>>()
    /**
     * The pair is title first, then message.
     */
    val dialogEvent = MutableLiveData<ContentEvent<Pair<String, String>>>()

    /**
     * The call only goes ahead when assetUrl passes isHttpUrl and pdfDir is non-null; a null
     * fileName is still accepted and becomes an empty name.
     */
    fun downloadPdf(assetUrl: String?, pdfDir: File?, fileName: String?) {
        if (assetUrl.isHttpUrl() && pdfDir != null) {
            onMain {
                // orEmpty turns a null into an empty string, because the calls below take non-null
                // Strings.
                val url = assetUrl.orEmpty()
                val outputName = fileName.orEmpty()
                val response: Flow<ResourceV2<ResponseBody>> =
                    fileRepository.fileApi.downloadAuthenticatedFileV2(url)
                // flowOn runs the download and the file writing on the IO dispatcher, while
                // collect stays in the onMain scope. The handleErrorAndEmptyBody handler uses the
                // sticky path, so its dialog is posted rather than set directly.
                DownloadFileFlow(response, fileRepository, pdfDir, outputName).flowOn(
                    fileRepository.dispatchers.io
                ).handleErrorAndEmptyBody { throwable ->
                    showMessage(
                        stringProvider.getString(R.string.genericTitle),
                        throwable.message ?: stringProvider.getString(R.string.generic_error),
                        withStickyEvent = true
                    )
                }.collect {
                    // Each emission is destructured into a file and an error; a non-null file wins
                    // even if an error is also present.
                    val (fileDownload, error) = it
                    when {
                        fileDownload != null -> downloadResult.value = ContentEvent(fileDownload)
                        error is FileNotFoundException || error is IOException -> {
                            // The exception's message text picks the dialog. For example, an
                            // IOException whose message contains "No space left on device" gets
                            // the storage-memory dialog, and a null message falls through to the
                            // generic one.
                            if (error.message?.contains("Permission denied") == true) {
                                showMessage(
                                    stringProvider.getString(R.string.error_title_storage_permission),
                                    stringProvider.getString(R.string.error_message_folder_unavailable)
                                )
                            } else if (error.message?.contains("No space left on device") == true) {
                                showMessage(
                                    stringProvider.getString(R.string.error_title_storage_memory),
                                    stringProvider.getString(R.string.error_content_storage_memory)
                                )
                            } else {
                                showMessage(
                                    stringProvider.getString(R.string.genericTitle),
                                    stringProvider.getString(R.string.generic_error)
                                )
                            }
                        }
                        else -> showMessage(
                            stringProvider.getString(R.string.genericTitle),
                            stringProvider.getString(R.string.generic_error),
                        )
                    }
                }
            }
        } else {
            // Reached for a null or non-http URL, or for a null directory.
            showMessage(
                stringProvider.getString(R.string.genericTitle),
                stringProvider.getString(R.string.generic_error),
            )
        }
    }

    /**
     * With withStickyEvent, postValue may be called from any thread and is applied on the main
     * thread later. Otherwise the direct value set requires the main thread and is seen by
     * observers at once.
     */
    private fun showMessage(title: String, message: String, withStickyEvent: Boolean = false) {
        if (withStickyEvent) {
            dialogEvent.postValue(ContentEvent(Pair(title, message)))
        } else {
            dialogEvent.value = ContentEvent(Pair(title, message))
        }
    }
}
