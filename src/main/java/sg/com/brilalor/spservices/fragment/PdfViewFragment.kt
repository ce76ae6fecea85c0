/*
 * Downloads or opens a PDF and shows every page stacked vertically in one bitmap inside a zoomable
 * image view, with an optional share menu. onCreate reads the arguments packed by newInstance, and
 * doBindings then calls getAndShowFile. That method either renders a file from the external cache
 * once the view is laid out, or asks the activity-scoped view model to download, whose
 * downloadResult event leads to showPdf. Both display paths record mCurrentFile, which the share
 * action later sends through a chooser. Rendering uses the view size minus the measured action bar
 * height to pick page scale and zoom limits. Errors from the view model or from rendering show a
 * dialog whose OK button finishes the activity.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.opengl.EGL14
import android.opengl.GLES10
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras

import java.io.File
import java.io.FileNotFoundException

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import kotlin.math.max
import kotlin.math.min

import app.databinding.ZoomImageBinding
import app.event.EventObserver
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.PdfViewViewModel
import sg.com.brilalor.spservices.widget.TouchImageView

class PdfViewFragment : Hilt_PdfViewFragment<ZoomImageBinding>() {

    private var mTitle: String? = null
    private var mPdfUrl: String? = null
    private var fileName: String? = null
    /**
     * File last handed to showPdf or showLocalPdf; while it is null the share action does nothing.
     */
    private var mCurrentFile: File? = null
    /**
     * Action bar height in pixels, read in a post after view creation; it stays 0 when there is no
     * support action bar, and render subtracts it from the view height.
     */
    private var mActionBarHeight: Int = 0
    /**
     * Paint for the bands between pages; onCreateView sets its colour.
     */
    private val mSeparatorPaint = Paint()

    /**
     * Scoped to the hosting activity, so the download and dialog events come from the activity's
     * shared instance.
     */
    override val viewModel: PdfViewViewModel by activityViewModels()

    /**
     * The layout root is itself the TouchImageView, so the same view is passed as both the binding
     * root and firstImage.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ZoomImageBinding get() = { inflater, container, _ ->
        inflater.inflate(R.layout.fragment_pdf_view, container, false).let {
            val imageView = it as TouchImageView
            ZoomImageBinding(imageView, imageView)
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observed with viewLifecycleOwner so both observers detach with the view; a downloaded
        // file goes to showPdf and a (title, message) pair goes to showError.
        viewModel.downloadResult.observe(viewLifecycleOwner, EventObserver { it: File -> showPdf(it) })
        viewModel.dialogEvent.observe(viewLifecycleOwner, EventObserver { it: Pair<String, String> -> showError(it.first, it.second) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getString with a default turns a missing or null value into an empty string; the
        // sharable flag alone decides whether the share menu appears.
        arguments?.let {
            mPdfUrl = it.getString(KEY_URL, "")
            mTitle = it.getString(KEY_TITLE, "")
            fileName = it.getString(KEY_FILENAME, "")
            setHasOptionsMenu(it.getBoolean(KEY_SHARABLE))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.greenup_share_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.action_greenup_share) {
        exportPdf(mCurrentFile)
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /**
     * Sends the file as application/pdf through a chooser; it returns quietly when there is no
     * context, no file yet, or no activity that can take the send intent.
     */
    private fun exportPdf(file: File?) {
        val context = context ?: return

        if (file == null) {
            return
        }

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            // The subject is fileName when it is not blank, otherwise the label built from the app
            // name and the title.
            putExtra(Intent.EXTRA_SUBJECT, if (fileName.isNullOrBlank()) getString(R.string.label_share_pdf, getString(R.string.app_name), mTitle) else fileName)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            } else {
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "sg.com.brilalor.spservices.fileprovider", file))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        // Android 13 added the ResolveInfoFlags overload; older releases use the int-flag version.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.queryIntentActivities(intent, 0)
        }
        val show = info.isNotEmpty()
        if (show) {
            Intent.createChooser(intent, getString(R.string.copy_upload)).also {
                if (intent.resolveActivity(context.packageManager) != null) {
                    startActivity(it)
                }
            }
        }
    }

    /**
     * Runs after the base bindings so binding.firstImage exists before loading starts.
     */
    override fun doBindings() {
        super.doBindings()
        getAndShowFile()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        activity?.let {
            mTitle?.let { title ->
                it.setTitle(title)
            }
            mSeparatorPaint.apply {
                color = ContextCompat.getColor(requireActivity(), R.color.grey300)
            }
            // Posted so the action bar height is read after layout, when it is no longer 0.
            view?.post { updateActionBarHeight() }
        }
        return view
    }

    private fun updateActionBarHeight() {
        baseActivity?.let {
            it.supportActionBar?.let {
                mActionBarHeight = it.height
            }
        }
    }

    private fun getAndShowFile() {
        context?.let { context ->
            if (mPdfUrl?.startsWith("file://") == true) {
                // file stored locally
                val view = binding.firstImage
                // render reads the view's width and height, so drawing waits until layout has
                // given the view a size; the file rendered is always letter.pdf in the external
                // cache directory.
                view.viewTreeObserver.addOnGlobalLayoutListener {
                    val pdfFile = File(context.externalCacheDir, "letter.pdf")
                    showLocalPdf(pdfFile)
                }
            } else {
                // file accessed via url
                val cacheDir = context.externalCacheDir
                // The cache name is fileName plus .pdf, else the title with spaces turned to
                // underscores, else letter.pdf; for example the title "March Bill" gives
                // March_Bill.pdf.
                var file = "letter.pdf"
                if (!fileName.isNullOrBlank()) {
                    file = "$fileName.pdf"
                } else if (!mTitle.isNullOrBlank()) {
                    file = "${mTitle?.replace(" ", "_")}.pdf"
                }
                // The result returns through downloadResult, or dialogEvent on failure, both
                // observed in onViewModelInitialized.
                viewModel.downloadPdf(mPdfUrl, cacheDir, file)
            }
        }
    }

    /**
     * Returns the maximum size of texture that OpenGL can load. If can not get the valid value
     * then return 0.
     */
    private fun getGLESMaximumTextureSize(): Int {
        try {
            // A throwaway 64x64 pbuffer surface and a GLES 1 context are made current only so
            // glGetIntegerv has a context to query; all of it is released before returning.
            val egl = EGLContext.getEGL() as EGL10
            val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

            val version = IntArray(2)
            egl.eglInitialize(display, version)

            val totalConfigurations = IntArray(1)
            val configurationsSpec = intArrayOf(
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
            )

            val configurationsSource: Array<EGLConfig?> = arrayOfNulls(1)
            egl.eglChooseConfig(display, configurationsSpec, configurationsSource, 1, totalConfigurations)

            val configuration = configurationsSource[0]

            val surfaceSpec = intArrayOf(
                EGL10.EGL_WIDTH, EGL_SIZE,
                EGL10.EGL_HEIGHT, EGL_SIZE,
                EGL10.EGL_NONE
            )
            val surface = egl.eglCreatePbufferSurface(display, configuration, surfaceSpec)

            val contextAttrs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE)
            val context = egl.eglCreateContext(display, configuration, EGL10.EGL_NO_CONTEXT, contextAttrs)

            egl.eglMakeCurrent(display, surface, surface, context)

            val size = IntArray(1)
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, size, 0)

            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
            egl.eglDestroySurface(display, surface)
            egl.eglDestroyContext(display, context)
            egl.eglTerminate(display)

            return size[0]
        } catch (ex: java.lang.Exception) {
            LogDispatcher.logErrorWithMessage(TAG, "Can not get texture size", ex)
            return 0
        }
    }

    /**
     * Render pdf file content on canvas and prepare a bitmap object to show it.
     * @param descriptor Reference to a PDF file
     * @param view View token to render pdf content
     */
    private fun render(descriptor: ParcelFileDescriptor, view: TouchImageView) {
        // view width and height
        val viewWidth = requireView().width
        // Height left below the action bar; if the bar was not measured, the full view height is
        // used.
        val viewHeight = requireView().height - mActionBarHeight

        // Use `openPage` to open a specific page in PDF.
        val renderer = PdfRenderer(descriptor)

        // Important: the destination bitmap must be ARGB (not RGB).
        val bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
        val pageCount = renderer.pageCount

        // scale up by at least 2 times, or by the smaller ratio of view size to page size if larger
        var maxScaleUp = 1.0f
        var minScaleDown = 1.0f

        var separatorWidth = 20

        var bitmapWhole: Bitmap? = null
        var canvas: Canvas? = null

        //just to check the global bitmap size doesn't exceed the max texture size
        // allowed by the graphics card to render
        var bitmapHeight = 0

        var currentHeight = 0

        for (index in 0 until pageCount) {
            val page = renderer.openPage(index)
            val pageWidth = page.width
            val pageHeight = page.height
            // Ratio that would fit the page inside the view; the page is then drawn at whichever
            // is larger, this ratio or 2.0. Example: a 1080x1800 view and a 612x792 page give
            // min(1.765, 2.273) = 1.765, so the scale is 2.0 and the page bitmap is 1224x1584.
            val maxScaleUpLocal = min(viewWidth / pageWidth.toFloat(), viewHeight / pageHeight.toFloat())
            maxScaleUp = max(MAX_ZOOM_SCALE, maxScaleUpLocal)
            // Width ratio over height ratio, times 0.88; the example above gives 1.765 / 2.273 *
            // 0.88 ≈ 0.683. It is recomputed per page, so the last page's value is the one used
            // after the loop.
            minScaleDown = (viewWidth / pageWidth.toFloat()) / (viewHeight / pageHeight.toFloat()) * INIT_SCALE_DOWN

            //scale up image to your desired size
            val bitmap = Bitmap.createBitmap(
                (pageWidth * maxScaleUp).toInt(),
                (pageHeight * maxScaleUp).toInt(),
                bitmapConfig
            )

            // initialize the final image holder
            if (index == 0) {
                // The whole image is sized from the first page alone: n pages of its height plus
                // n-1 gaps of 20 px, e.g. (1584 + 20) * 3 - 20 = 4792 for three pages, with the
                // first page's width.
                bitmapHeight = (bitmap.height + separatorWidth) * pageCount - separatorWidth
                bitmapWhole = Bitmap.createBitmap(
                    bitmap.width,
                    bitmapHeight,
                    bitmapConfig
                )

                canvas = Canvas(bitmapWhole!!)
            } else {
                // Every page after the first is preceded by a grey 20 px band at the current
                // offset, which then moves down past the band.
                canvas?.drawRect(
                    0f,
                    currentHeight.toFloat(),
                    (pageWidth * maxScaleUp),
                    (currentHeight + separatorWidth).toFloat(),
                    mSeparatorPaint
                )
                currentHeight += separatorWidth
            }

            // render the page to the bitmap
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

            // close the page
            page.close()

            // draw its bitmap onto the final bitmap
            canvas?.drawBitmap(bitmap, 0F, currentHeight.toFloat(), null)

            currentHeight += bitmap.height
        }
        // close the renderer
        renderer.close()
        val maxSize = getGLESMaximumTextureSize()
        // A bitmap taller than the GPU texture limit is not drawn on a hardware layer, so the view
        // switches to software rendering; a limit of 0 skips this.
        if (maxSize != 0 && bitmapHeight > maxSize) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // The ratio grows with the page count and never goes below 1. With three pages, 0.683 * 3
        // ≈ 2.05 gives zoom limits 1.64 to 4.1 and a start zoom of 2.05; one page gives 1, so
        // limits 0.8 to 2.0.
        minScaleDown *= pageCount
        if (minScaleDown < 1) {
            minScaleDown = 1.0f
        }
        view.setMinZoom(MIN_ZOOM_SCALE * minScaleDown)
        view.setMaxZoom(MAX_ZOOM_SCALE * minScaleDown)
        bitmapWhole?.let { image ->
            view.setImageBitmap(image)
        }
        // Set after the bitmap so the start zoom applies to the new image.
        view.setZoom(minScaleDown)
    }

    /**
     * A null title falls back to the oops string and an empty message to the generic error;
     * pressing OK finishes the hosting activity, so any error closes the screen.
     */
    private fun showError(title: String? = null, message: String) {
        val dialogTitle = title ?: getString(R.string.oops)
        val dialogMessage = if (message.isEmpty()) getString(R.string.generic_error) else message
        showDialog(
            title = dialogTitle,
            message = dialogMessage,
            positiveText = getString(R.string.ok),
            onPositive = { activity?.let { requireActivity().finish() } }
        )
    }

    private fun showLocalPdf(file: File) {
        // Recorded before opening, so the share action can send the file even if rendering then
        // fails.
        mCurrentFile = file
        try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)?.let { descriptor ->
                render(descriptor, binding.firstImage)
            }
        } catch (ex: java.lang.Exception) {
            LogDispatcher.logErrorWithMessage(TAG, "Error showing PDF: $file", ex)
            showError(message = "")
        }
    }

    private fun showPdf(file: File) {
        mCurrentFile = file
        // Integer division gives whole kilobytes, e.g. 51,200 bytes is 50 KB; below 100 KB the
        // size and URL are logged as an error, but rendering is still attempted.
        val fileSizeInKb = file.length() / BYTE
        if (fileSizeInKb < HUNDRED) {
            // Log the size of the file when it is below the threshold.
            val error = getString(R.string.pdf_invalid_file_size, fileSizeInKb, mPdfUrl)
            // Uses the shared LogDispatcher instance, creating it under a lock on its class if
            // none exists yet.
            val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            dispatcher?.log(TAG, error, LogLevel.ERROR)
        }
        try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)?.let { descriptor ->
                render(descriptor, binding.firstImage)
            }
        } catch (ex: java.lang.Exception) {
            LogDispatcher.logErrorWithMessage(TAG, "Error showing PDF: $file", ex)
            showError(message = "")
        }
    }

    companion object {

        /**
         * Side length in pixels of the pbuffer used for the texture-size query.
         */
        private const val EGL_SIZE = 64
        private const val SEPARATOR_HEIGHT = 20
        /**
         * Factor applied to the width-to-height fit ratio when working out the start zoom.
         */
        private const val INIT_SCALE_DOWN = 0.88f
        private const val MIN_ZOOM_SCALE = 0.8f
        /**
         * Also the least factor each page is scaled up by before drawing.
         */
        private const val MAX_ZOOM_SCALE = 2.0f
        private const val BYTE = 1024
        private const val HUNDRED = 100

        const val TAG = "PdfViewFragment"

        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_SHARABLE = "sharable"
        private const val KEY_FILENAME = "fileName"

        /**
         * Packs the arguments that onCreate reads; a null url, title or fileName comes back there
         * as an empty string, and sharable turns the share menu on.
         */
        fun newInstance(url: String?, title: String?, sharable: Boolean, fileName: String? = null): PdfViewFragment {
            return PdfViewFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putString(KEY_TITLE, title)
                    putBoolean(KEY_SHARABLE, sharable)
                    putString(KEY_FILENAME, fileName)
                }
            }
        }
    }

    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView(
            "View PDF Screen",
            "Bill and Payment"
    )
}
