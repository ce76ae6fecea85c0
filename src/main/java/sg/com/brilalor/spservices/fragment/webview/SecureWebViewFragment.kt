/*
 * Hosts a WebView whose page talks back to the app through a JavaScript bridge: the page can ask
 * for an access token and can hand over base64 PDF or image data to keep. A token request stores
 * the page's callback name and asks the view model for a token; the value the view model later
 * emits is sent back to that callback, or an error dialog is shown when no callback is waiting.
 * PDF data is written to a cache file and opened in PdfViewActivity, while image data is held in
 * fields until the user picks a save location in the system document picker. Setup arguments are
 * read in onCreate and onViewCreated, and the WebView client and bridge are installed in
 * extraWebViewSetup.
 */
package sg.com.brilalor.spservices.fragment.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogConfig
import java.io.File
import java.io.FileOutputStream
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.PdfViewActivity
import sg.com.brilalor.spservices.viewmodel.SecureWebViewViewModel

@AndroidEntryPoint
class SecureWebViewFragment : Hilt_SecureWebViewFragment() {

    private lateinit var secureWebViewClient: SecureWebViewClient

    override val viewModel: SecureWebViewViewModel by viewModels()

    /**
     * Taken from the arguments in onCreate; stays "1" when the argument is missing or null.
     */
    private var tokenVersion: String = DEFAULT_TOKEN_STR_VALUE

    /**
     * Name of the page's JavaScript callback from the last getToken call; while it is empty, a
     * token emission is handled as a failure.
     */
    private var callbackName: String = ""
    /**
     * Full data URL of the image waiting to be saved, kept across the document picker round trip
     * and read in handleSaveImageToGallery.
     */
    private var base64ResultImageString: String? = ""
    /**
     * Suggested name for the new document, built from the page's filename plus the image subtype.
     */
    private var resultImageFileName: String = ""
    /**
     * Title passed to the PDF viewer; empty when the argument was not given.
     */
    private var pdfTitle: String = ""

    companion object {
        const val FILE_PATH_PREFIX = "file://"
        const val TMP_PDF_FILE_NAME = "letter.pdf"
        private const val TAG = "SecureWebViewFragment"
        private const val TOKEN = "token"
        private const val JAVASCRIPT_INTERFACE_NAME = "spdigitalUtilitiesAndroid"
        private const val IMAGE_MIME_TYPE = "image/png"
        private const val PDF_BASE64_PREFIX_MARKER = "data:application/pdf;base64,"
        /**
         * Captures the image subtype, so "data:image/jpeg;base64,..." gives group "jpeg"; only
         * lowercase letters match, so "data:image/svg+xml;base64," does not match at all.
         */
        private val REGEX_BASE64_IMAGE = "^data:image/([a-z]+);base64,".toRegex()
        private const val ARG_EXTRA_TOKEN_VERSION =
            "arg_extra_token_version"
        private const val ARG_EXTRA_BACKGROUND_COLOR = "arg_extra_background_color"
        private const val ARG_EXTRA_PDF_TITLE = "arg_extra_pdf_title"
        const val DEFAULT_TOKEN_STR_VALUE = "1"
        const val TOKEN_V1_STR_VALUE = DEFAULT_TOKEN_STR_VALUE

        /**
         * Optional values are put in the bundle only when non-null, which lets onViewCreated use
         * containsKey to tell whether a background color was requested.
         */
        fun newInstance(
            url: String?,
            title: String?,
            titleId: String?,
            tokenVersion: String?,
            backgroundColorResId: Int? = null,
            pdfTitle: String? = null
        ) = SecureWebViewFragment().apply {
            arguments = Bundle().apply {
                putString("arg_url", url)
                putString("arg_extra_title", title)
                putString("arg_extra_title_id", titleId)
                putString(ARG_EXTRA_TOKEN_VERSION, tokenVersion)
                backgroundColorResId?.let { putInt(ARG_EXTRA_BACKGROUND_COLOR, it) }
                pdfTitle?.let { putString(ARG_EXTRA_PDF_TITLE, it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Bundle.getString with a default also returns the default for an explicitly stored
            // null, so newInstance(tokenVersion = null) still ends up with "1".
            tokenVersion = getString(ARG_EXTRA_TOKEN_VERSION, TOKEN_V1_STR_VALUE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            if (containsKey(ARG_EXTRA_BACKGROUND_COLOR)) {
                // The stored value is a color resource id and is resolved to a color int before
                // being set.
                binding.webView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        getInt(ARG_EXTRA_BACKGROUND_COLOR)
                    )
                )
            }

            pdfTitle = getString(ARG_EXTRA_PDF_TITLE, "")
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    override fun onInterceptBackPress(): Boolean = false

    @SuppressLint("JavascriptInterface")
    override fun extraWebViewSetup() {
        super.extraWebViewSetup()
        // Routes page events and navigation decisions back into this fragment; onPageFinished runs
        // the fragment hook before the client's own handling.
        secureWebViewClient = object : SecureWebViewClient(viewModel) {
            override fun onPageFinished(view: WebView?, url: String?) {
                this@SecureWebViewFragment.onWebViewPageFinished(view, url)
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            // Both overloads end in handleUrl: the older one parses the string URL, the newer one
            // uses the request's Uri.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                this@SecureWebViewFragment.handleUrl(Uri.parse(url))

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean = this@SecureWebViewFragment.handleUrl(request.url)
        }

        binding.webView.apply {
            webViewClient = secureWebViewClient
            // Exposes this fragment's @JavascriptInterface methods, getToken and saveResult, to
            // page scripts under the object name spdigitalUtilitiesAndroid.
            addJavascriptInterface(this@SecureWebViewFragment, JAVASCRIPT_INTERFACE_NAME)
        }

        secureWebViewClient.setListener(object : SecureWebViewClient.OnResultListener {
            override fun onLoadSuccess(url: String) {
                // The token is delivered through the view model observer.
            }

            override fun onLoadFailure(message: String) {
                // A failed load shows the same error dialog used when a token arrives with no
                // waiting callback.
                handleLoadingFailure()
            }
        })
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed; each emitted value is treated as the token for the pending callback.
        viewModel.url.observe(this.viewLifecycleOwner, { token ->
            if (callbackName.isNotEmpty()) {
                returnTokenToJavascript(token)
            } else {
                handleLoadingFailure()
            }
        })
    }

    private fun handleLoadingFailure() {
        // Posting to the WebView runs the dialog on the UI thread; if the binding is already gone,
        // no dialog is shown.
        getSafeBinding()?.webView?.post {
            showDialog(
                title = getString(R.string.oops),
                message = getString(R.string.generic_error),
                positiveText = getString(R.string.ok),
                onPositive = {
                    if (activity != null && activity !is MainActivity) {
                        // MainActivity stays open; any other host activity is closed once the user
                        // acknowledges the error.
                        activity?.finish()
                    }
                }
            )
        }
    }

    private fun processPdfBase64Data(url: String) {
        // Example: "data:application/pdf;base64,XYZ" becomes "XYZ", since the prefix sits at index
        // 0 and replaceRange drops its 28 characters. Any other input yields "" and nothing is
        // written.
        val base64Data = if (url.startsWith(PDF_BASE64_PREFIX_MARKER)) {
            val prefixIdx = url.indexOf(PDF_BASE64_PREFIX_MARKER)
            if (prefixIdx >= 0) {
                url.replaceRange(prefixIdx, prefixIdx + PDF_BASE64_PREFIX_MARKER.length, "")
            } else {
                url
            }
        } else {
            ""
        }

        if (base64Data.isNotEmpty()) {
            // The same file name is reused, so each PDF overwrites the previous one in the
            // external cache directory.
            val filePath = File(requireContext().externalCacheDir, TMP_PDF_FILE_NAME)
            // Malformed base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught here.
            val pdfAsBytes = Base64.decode(base64Data, Base64.DEFAULT)
            FileOutputStream(filePath).use { fos ->
                fos.write(pdfAsBytes)
                fos.flush()
            }
            context?.let {
                PdfViewActivity.start(
                    context = it,
                    url = "$FILE_PATH_PREFIX${filePath.absolutePath}",
                    title = pdfTitle,
                    isSharable = true
                )
            }
        }
    }

    @JavascriptInterface
    fun getToken(callback: String) {
        callbackName = callback
        viewModel.getAccessToken()
    }

    @JavascriptInterface
    fun saveResult(data: String, filename: String) {
        // PDF data is handled at once, image data first needs a user-chosen destination, and any
        // other data is ignored.
        if (data.startsWith(PDF_BASE64_PREFIX_MARKER)) {
            processPdfBase64Data(data)
        } else {
            if (REGEX_BASE64_IMAGE.containsMatchIn(data)) {
                val matchResult = REGEX_BASE64_IMAGE.find(data)
                if (matchResult != null) {
                    // The captured image subtype becomes the file extension.
                    val imageFormat = if (matchResult.groupValues.size > 1) {
                        ".${matchResult.groupValues[1]}"
                    } else {
                        ""
                    }
                    // Kept in fields because the picker result arrives later in a separate
                    // callback.
                    base64ResultImageString = data
                    // Example: filename "result" with "data:image/jpeg;base64,..." gives
                    // "result.jpeg", while the MIME type set below stays image/png whatever the
                    // subtype.
                    resultImageFileName = "$filename$imageFormat"
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        putExtra(Intent.EXTRA_TITLE, resultImageFileName)
                        type = IMAGE_MIME_TYPE
                    }

                    // The picker only creates the document; the bytes are written in the
                    // launcher's result callback.
                    saveImageToLocationLauncher.launch(intent)
                }
            }
        }
    }

    private fun returnTokenToJavascript(token: String) {
        // Nothing is sent when no page callback has been registered.
        if (callbackName.isNotEmpty()) {
            callJavaScript(callbackName, token)
        }
    }

    private fun handleSaveImageToGallery(uri: Uri?) {
        val context = this.context
        var result = false

        // result stays false, and the error dialog is shown, when there is no context, no uri, no
        // output stream or no "base64," marker in the data.
        base64ResultImageString?.let {
            context?.contentResolver
                ?.takeIf { uri != null }
                ?.openOutputStream(uri!!)?.use { output ->
                    if (it.contains("base64,")) {
                        // Decodes everything after the first comma, so "data:image/png;base64,XYZ"
                        // decodes "XYZ".
                        val decodedImage = Base64.decode(it.substring(it.indexOf(",") + 1), Base64.DEFAULT)
                        output.write(decodedImage)
                        output.flush()
                        result = true
                    }
                }
        }

        if (result) {
            baseActivity?.showListDialog(
                    DialogConfig(
                            iconRes = R.drawable.success_2_240_px,
                            title = getString(R.string.success),
                            message = getString(R.string.carbon_footprint_save_result_success),
                            positiveButtonText = getString(R.string.ok)
                    )
            )
        } else {
            baseActivity?.showListDialog(
                DialogConfig(
                    title = getString(R.string.error),
                    message = getString(R.string.carbon_footprint_save_result_error),
                    positiveButtonText = getString(R.string.ok)
                )
            )
        }
    }

    /**
     * Registered as a property initializer because activity result launchers have to be registered
     * before the fragment is created.
     */
    private val saveImageToLocationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled picker reaches no handler and shows no dialog; on success the
                // returned document Uri, possibly null, is passed on.
                handleSaveImageToGallery(result.data?.data)
            }
        }
}
