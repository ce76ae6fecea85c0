/*
 * Shows a PayNow QR code for the order passed in the fragment arguments, lets the user regenerate
 * it, saves it to the Downloads folder and then shows a thank-you dialog. doBindings sizes the QR
 * image to the screen and asks PayNowViewModel to load it. onViewModelInitialized observes the
 * view model's bitmap, error, loading and navigation streams. Each emission of loading starts the
 * save path: checkPermissionStorage, then saveImageToCameraRoll, then saveImageToGallery, then a
 * two-second success popup and finally showThankYouDialog. The storage permission callback and
 * checkPermissionStorage share shouldShowCustomPermissionDialog, which chooses between asking for
 * the permission again and sending the user to the app settings.
 */
package sg.com.brilalor.spservices.fragment.paynow

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.parseAsHtml
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import app.databinding.FragmentPayNowBinding
import app.event.EventObserver
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.util.ServerTime
import app.util.SpanUtils
import app.util.ViewUtils.onClick

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.fragment.CheckoutFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.payment.PayNowViewModel
import sg.com.brilalor.spservices.widget.SpTextView

@AndroidEntryPoint
open class PayNowCheckoutFragment : Hilt_PayNowCheckoutFragment<FragmentPayNowBinding>() {

    override val viewModel: PayNowViewModel by viewModels()
    override val containerLayoutId = R.layout.fragment_paynow_checkout

    /**
     * Written only by the permission callback after a denial. It becomes true when the system no
     * longer offers a rationale, so the next save attempt opens the settings dialog instead of
     * launching the request again.
     */
    private var shouldShowCustomPermissionDialog = false

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires. A
     * grant goes straight to saving the current QR bitmap.
     */
    private val storagePermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            saveImageToCameraRoll()
        } else {
            shouldShowCustomPermissionDialog = !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }


    companion object {

        const val ARG_PAYNOW_REQUEST = "arg_paynow_request"

        /**
         * The QR side is 80% of the screen width, capped at 720 px. For example, a 1080 px wide
         * screen gives 864 px, which is capped to 720, while a 720 px wide screen gives 576 px.
         */
        private const val QR_PERCENT = 0.8f
        private const val MAX_WIDTH_PIXELS = 720
        private const val TAG = "PayNowCheckoutFragment"

        /**
         * Zero is used as the group, item id and order of the single help menu item, and
         * onOptionsItemSelected matches it.
         */
        private const val HELP_MENU_ITEM_ID = 0
        /**
         * Used as an offset from the end of the fragment list, so index size - 2 is the fragment
         * just below the top one.
         */
        private const val FRAGMENTS_SIZE = 2


        /**
         * This value is both the total time and the tick interval of the success popup's timer, so
         * onFinish runs about two seconds after the popup shows.
         */
        private const val POPUP_TIMEOUT = 2000L
        private const val DIALOG_OPACITY = 0.1f

        private const val SCHEME = "package"

        // Offsets and gap width used when formatting the spans
        private const val ZERO_INDEX_OFFSET = 0
        /**
         * This offset counts the space and the two newlines in formattedMessage. warning.length +
         * confirmation.length + 3 is therefore where the help text starts: with a 2-character
         * warning and a 3-character confirmation, "ab cde\n\nX" puts X at index 8.
         */
        private const val THREE_INDEX_OFFSET = 3
        private const val GAP_WIDTH = 16


        private const val PREFIX_SAVEFILE = "PayNow_"
        private const val IMAGE_MIME_TYPE = "image/png"
        /**
         * PNG is lossless, so Bitmap.compress ignores this quality hint.
         */
        private const val COMPRESSOR_QUALITY = 100

        /**
         * getPayNowQR reads this argument back later; an instance created without it finishes the
         * host activity.
         */
        fun newInstance(payNowRequest: PayNowOrderItem): PayNowCheckoutFragment {
            val fragment = PayNowCheckoutFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARG_PAYNOW_REQUEST, payNowRequest)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Returning Empty means the view model is created without the fragment's default extras such
     * as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun doBindings() {
        super.doBindings()

        setHasOptionsMenu(true)
        // The placeholder stays visible until the qrBitmap observer delivers a real bitmap.
        val placeHoldeStatusImage = BitmapFactory.decodeResource(resources, R.drawable.ic_qrcode_placeholder)
        placeHoldeStatusImage?.let {
            binding.statusIcon.setImageBitmap(it)
        }
        getPayNowQR()

        renderAndFormatGuideText()

        // qrValue is read after resetQrState, so the branch depends on what the reset leaves
        // behind. An empty value makes the view model reload, preferring the PayNow order over the
        // EWS order and doing nothing if neither is set. A non-empty value is only redrawn at the
        // current size.
        binding.buttonRegenerate.onClick {
            viewModel.trackClickEvent("PayNow QR - QR Code", "Regenerate Button")
            val logo = BitmapFactory.decodeResource(resources, R.drawable.ic_paynow_logo)
            val qrImageSize = getQRImageSize()
            viewModel.resetQrState()
            if (viewModel.qrValue.isEmpty()) {
                val payNowOrderItem = viewModel.payNowOrderItem
                if (payNowOrderItem != null) {
                    viewModel.loadPayNowQrCode(payNowOrderItem, qrImageSize, logo)
                } else {
                    viewModel.ewsOrderItem?.let {
                        viewModel.loadEwsQrCode(it, qrImageSize, logo)
                    }
                }
            } else {
                viewModel.showQrCode(viewModel.qrValue, qrImageSize, logo)
            }
        }

    }

    /**
     * Open so subclasses can supply the QR from another source. Without the argument the activity
     * is finished instead of showing an empty screen.
     */
    open fun getPayNowQR() {
        arguments?.getParcelable<PayNowOrderItem>(ARG_PAYNOW_REQUEST)?.let {
            val logo = BitmapFactory.decodeResource(resources, R.drawable.ic_paynow_logo)
            viewModel.loadPayNowQrCode(it, getQRImageSize(), logo)
        } ?: run {
            baseActivity?.finish()
        }

    }

    /**
     * Besides returning the size, this sets statusIcon's width and height to it so the view
     * matches the bitmap. Without a context the dimension resource is used unchanged.
     */
    private fun getQRImageSize(): Int {
        var qrImageSize = resources.getDimensionPixelSize(R.dimen.paynow_qrcode_image)
        context?.let {
            val widthPixels = it.resources.displayMetrics.widthPixels
            qrImageSize = (widthPixels * QR_PERCENT).toInt()
            if (qrImageSize > MAX_WIDTH_PIXELS) {
                qrImageSize = MAX_WIDTH_PIXELS
            }
        }

        binding.statusIcon.layoutParams.width = qrImageSize
        binding.statusIcon.layoutParams.height = qrImageSize
        return qrImageSize
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.help)
    }

    override val scrollingView: ViewGroup?
        get() = binding.scrollContainer

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items added by the activity or other fragments, leaving only
        // the help item, whose title comes from an HTML string.
        menu.clear()
        val helpStr = getString(R.string.faq_link)
        menu.add(HELP_MENU_ITEM_ID, HELP_MENU_ITEM_ID, HELP_MENU_ITEM_ID, helpStr.parseAsHtml()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            HELP_MENU_ITEM_ID -> {
                viewModel.trackClickEvent("PayNow QR - QR Code", "FAQ Button")
                viewModel.openFaq()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onInterceptBackPress(): Boolean {
        // Restore the title when the fragment below this one is the CheckoutFragment
        this.baseActivity?.supportFragmentManager?.let {
            // The fragment list is ordered bottom to top, so with three fragments index 1 is the
            // one this fragment covers. The title is reset only when that fragment is the
            // CheckoutFragment.
            if (it.fragments.isNotEmpty() && it.fragments.size >= FRAGMENTS_SIZE && it.fragments[it.fragments.size - FRAGMENTS_SIZE] is CheckoutFragment) {
                setTitle(R.string.paynow_title)
            }

        }
        return super.onInterceptBackPress()
    }

    override fun screenViewTrackData(): TrackData? {
        return TrackScreenViewHelper.buildScreenView("PayNow QR Screen - QR Code", "Payment")
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // All observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment stays.
        viewModel.qrBitmap.observe(viewLifecycleOwner) { bitmap ->
            binding.statusIcon.setImageBitmap(bitmap)
        }
        // On a load error the state is reset and the placeholder is restored, so a failed QR is
        // not left on screen behind the retry dialog.
        viewModel.error.observe(viewLifecycleOwner) {
            val title = getString(R.string.paynow_creating_error_title)
            val mess = getString(R.string.paynow_payment_retry)
            val retryText = getString(R.string.retry_button)
            showDialog(title, mess, R.drawable.fail_2_240_px, retryText)
            viewModel.resetQrState()

            val placeHolderImage = BitmapFactory.decodeResource(resources, R.drawable.ic_qrcode_placeholder)
            placeHolderImage?.let { image ->
                binding.statusIcon.setImageBitmap(image)
            }
        }
        // Any loading emission, whatever its value, records a download click and begins the
        // permission check and save.
        viewModel.loading.observe(viewLifecycleOwner) {
            trackClickDownloadCta()
            checkPermissionStorage()
        }

        // The event carries a pair of title and subtitle, shown in a dialog with a single OK
        // button.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { details ->

            val title = details.first
            val subtitle = details.second
            val okText = getString(R.string.ok)
            showDialog(title = title, message = subtitle, positiveText = okText)

        })
    }

    open fun getExpireWarning(): String {
        return getString(R.string.paynow_qrcode_expire_warning)
    }

    open fun trackClickDownloadCta() {
        viewModel.trackClickEvent("PayNow QR - QR Code", "Download Button")
    }

    open fun trackClickHelpCta() {
        viewModel.trackClickEvent("PayNow QR - QR Code", "Click here for more Help Button")
    }

    private fun renderAndFormatGuideText() {
        context?.let{
            val noteText: SpTextView = binding.textViewExpireMessage
            // The expiry note gets font annotations and the bank guide gets bullet spans, both in
            // black. The FAQ line gets a mint bullet and opens the FAQ when tapped.
            SpanUtils.setFontAnnotations(it, noteText, colorRes = android.R.color.black, stringRes = R.string.paynow_qrcode_guide)
            val guideText: SpTextView = binding.bankGuide
            SpanUtils.applyBulletSpans(it, guideText, GAP_WIDTH, android.R.color.black, R.string.paynow_amount_guide)
            var helpAmountText = SpannableString(getString(R.string.help_amount_text))
            // The bullet span covers the whole help text, from index 0 to its length.
            helpAmountText.setSpan(BulletSpan(GAP_WIDTH, ContextCompat.getColor(it, R.color.chart_mint)), ZERO_INDEX_OFFSET, helpAmountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.bankGuideFAQ.setText(helpAmountText)
            binding.bankGuideFAQ.onClick {
                trackClickHelpCta()
                viewModel.openFaq()
            }


        }
    }

    private fun notifyMediaScanner(file: File) {
        context?.let {
            // Null MIME types let the scanner infer the type from the file, and the completion
            // callback ignores its result.
            MediaScannerConnection.scanFile(it, arrayOf(file.toString()), null) { _, _ -> }
        }
    }

    private fun formattedMessage(context: Context): SpannableStringBuilder {
        val expireWarning: String = getExpireWarning()
        val expireConfirmation: String = context.getString(R.string.paynow_qrcode_expired)
        val payNowWarning: String = context.getString(R.string.paynow_qrcode_help)
        // Builds "<warning> <confirmation>\n\n<help>". The confirmation gets black medium-font
        // spans, and the help text gets a link colour and a click span that tracks the tap and
        // opens the FAQ.
        var thankYouMess: SpannableStringBuilder = SpannableStringBuilder("$expireWarning $expireConfirmation\n\n$payNowWarning")

        val blackSpan = ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.black))
        // The start skips the warning and its trailing space, so a 10-character warning with a
        // 7-character confirmation styles indices 11 to 18.
        thankYouMess.setSpan(blackSpan, expireWarning.length + 1, expireWarning.length + 1 + expireConfirmation.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val fontStyle = SpanUtils.TypefaceSpan2(ResourcesCompat.getFont(context, R.font.geomanist_medium));
        thankYouMess.setSpan(fontStyle, expireWarning.length + 1, expireWarning.length + 1 + expireConfirmation.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        val customClickableSpan = object : SpanUtils.ClickableLinkSpan() {
            override fun onClick(view: View) {
                trackThankYouScreenClickingHelpButton()
                viewModel.openFaq()
            }
        }
        val linkSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.turquoise_blue))
        // The link spans run to the end of the builder, so they cover exactly the help text.
        thankYouMess.setSpan(linkSpan, expireWarning.length + expireConfirmation.length + THREE_INDEX_OFFSET, thankYouMess.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        thankYouMess.setSpan(customClickableSpan, expireWarning.length + expireConfirmation.length + THREE_INDEX_OFFSET, thankYouMess.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return thankYouMess
    }

    private fun showDownloadSucceedDialog() {

        getContextForDialog {
            val downloadSucceedMess = R.layout.dialog_qrcode_auto_dismiss
            // The popup cannot be dismissed by tapping outside it and dims the background only
            // lightly. The timer closes it and then opens the thank-you dialog.
            val builder = AlertDialog.Builder(it, R.style.AutoDismissDialog)
            val view = layoutInflater.inflate(downloadSucceedMess, null)
            builder.setView(view)
            val successAlertDialog = builder.create()
            successAlertDialog.apply {
                setCanceledOnTouchOutside(false)
                window?.setDimAmount(DIALOG_OPACITY)
                show()
            }
            // Dismiss the success popup after the timeout and continue to the thank-you dialog
            object : CountDownTimer(POPUP_TIMEOUT, POPUP_TIMEOUT) {
                override fun onTick(millisUntilFinished: Long) {
                    // Not required
                }

                override fun onFinish() {
                    successAlertDialog.dismiss()
                    showThankYouDialog()
                }
            }.start()
        }
    }

    open fun trackThankYouScreenView() {
        viewModel.trackScreenView("PayNow QR Screen - Thank you", "Payment")
    }

    open fun trackThankYouScreenClickingOkButton() {
        viewModel.trackClickEvent("PayNow QR - Thank you", "Ok Button")
    }

    open fun trackThankYouScreenClickingCancelButton() {
        viewModel.trackClickEvent("PayNow QR - Thank you", "Cancel Button")
    }

    open fun trackThankYouScreenClickingHelpButton() {
        viewModel.trackClickEvent("PayNow QR - QR Code", "Click here for more Help Button")

    }

    fun showThankYouDialog() {

        getContextForDialog {
            // The dialog message is an empty string and the icon is 0; the visible body is the
            // span-formatted text passed last.
            val thankYouText = formattedMessage(it)
            trackThankYouScreenView()
            showDialog(
                it.getString(R.string.paynow_qrcode_thank_you_title),
                "",
                0,
                it.getString(R.string.ok),
                {
                    trackThankYouScreenClickingOkButton()
                    val intent = Intent()
                    intent.setClass(this.requireContext(), MainActivity::class.java)
                    // NEW_TASK with CLEAR_TOP brings an existing MainActivity forward and removes
                    // activities above it, and the extra asks it to open the home tab.
                    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(flags)
                    intent.putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_home)
                    it.startActivity(intent)
                },
                it.getString(R.string.cancel),
                {
                    trackThankYouScreenClickingCancelButton()
                },
                thankYouText)

        }
    }

    /**
     * A missing bitmap and a failed write both end in the same generic error dialog. On success
     * the media scanner is notified before the popup shows.
     */
    private fun saveImageToCameraRoll() {
        viewModel.qrBitmap.value?.let {
            val saveGallery = saveImageToGallery(it)
            if (saveGallery.first) {
                notifyMediaScanner(saveGallery.second!!)
                showDownloadSucceedDialog()
            } else {
                val downloadFailMess = getString(R.string.generic_error)
                showDefaultErrorDialog(downloadFailMess)
            }
        } ?: run {
            val downloadFailMess = getString(R.string.generic_error)
            showDefaultErrorDialog(downloadFailMess)
        }
    }

    /* Saves the bitmap as a PNG into the Downloads folder and returns whether it was written and its file */
    private fun saveImageToGallery(bitmap: Bitmap): Pair<Boolean, File?> {
        // saved becomes true only after the bitmap is written inside use, so any exception leaves
        // it false.
        var saved = false
        var fos: OutputStream? = null
        val generateFileName = PREFIX_SAVEFILE + ServerTime.now() + ".png"
        var file: File? = null

        try {
            // From Android 10, the file is inserted through MediaStore into Downloads without
            // direct file access, and file is built from the content URI's path. Earlier versions
            // write straight into the public Downloads directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context?.contentResolver?.let {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, generateFileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, IMAGE_MIME_TYPE)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    }
                    val imageUri = it.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    fos = imageUri?.let { uri -> it.openOutputStream(uri) }

                    file = imageUri?.path?.let { path ->
                        File(path)
                    }
                }
            } else {
                val imagePath = Environment.DIRECTORY_DOWNLOADS
                val imageDir =
                    Environment.getExternalStoragePublicDirectory(imagePath)
                file = File(imageDir, generateFileName)
                fos = FileOutputStream(file)
            }

            // A null stream, for example when there is no context or the insert returns null,
            // skips the write, so false is returned. use closes the stream even if compress
            // throws.
            fos?.let {
                it.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESSOR_QUALITY, it)
                    it.flush()
                    it.close()
                    saved = true
                }
            }
        } catch (e: FileNotFoundException) {
            // The LogDispatcher singleton is created lazily with a check under a class lock.
            // FileNotFoundException is caught before its parent IOException so each gets its own
            // message.
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "FileNotFoundException exception when store QR image", LogLevel.ERROR)
        } catch (e: IOException) {
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "IOException exception when store QR image", LogLevel.ERROR)
        }

        return Pair(saved, file)
    }

    // The storage permission is only needed below Android 11
    private fun checkPermissionStorage() {
        // On Android 11 and later the save runs at once. On Android 6 to 10 it runs only with the
        // permission already granted. Every other case either asks for the permission or, after a
        // permanent denial, explains how to grant it in settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveImageToCameraRoll()
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.Q
            && ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveImageToCameraRoll()
        } else {
            if (shouldShowCustomPermissionDialog) {
                showExplainStoragePermissionDialog()
            } else {
                storagePermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun showExplainStoragePermissionDialog() {

        // The positive button opens this app's details page in system settings through a
        // "package:" URI built from the package name. The negative button has no handler.
        getContextForDialog {
            val title = it.getString(R.string.paynow_storage_permission_title)
            val subTitle = it.getString(R.string.paynow_storage_permission_message)
            val goToSettings = it.getString(R.string.title_settings_section)

            showDialog(title,
                subTitle,
                R.drawable.ic_failed_rectangle,
                goToSettings,
                onPositive = {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts(SCHEME, it.getPackageName(), null)
                    intent.data = uri
                    it.startActivity(intent)
                },
                negativeText = it.getString(R.string.not_now),
                onNegative = null)
        }

    }

}
