/*
 * Shows the user's premise-sharing QR code in a fragment whose view model is shared with the host
 * activity. When the view is created it styles the instruction text and shows a placeholder
 * bitmap. It then either loads the QR code from a deeplink already held by the user provider, or
 * builds a new link from the user's encoded name, masked e-mail and id and generates it on the
 * main dispatcher. The image view follows the view model's bitmap LiveData.
 */
package sg.com.brilalor.spservices.fragment.premise

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ScrollTextBinding
import app.event.MessageHelper
import app.qrcode.GenerateQRCodeDeeplinkLambda
import app.util.SpanUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.premise.MyQRCodePremiseSharingViewModel

@AndroidEntryPoint
class MyQRCodePremiseSharingFragment :
    Hilt_MyQRCodePremiseSharingFragment<ScrollTextBinding>() {
    companion object {

        fun newInstance(): MyQRCodePremiseSharingFragment {
            return MyQRCodePremiseSharingFragment()
        }
    }

    override fun onInterceptBackPress(): Boolean {
        return super.onInterceptBackPress()
    }

    /**
     * Scoped to the activity, so the user provider, helpers and QR bitmap are shared with other
     * fragments of the same activity.
     */
    override val viewModel: MyQRCodePremiseSharingViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ScrollTextBinding = { inflater, group, attach ->
        DataBindingUtil.inflate(inflater, R.layout.fragment_my_qrcode_add_member, group, attach)
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.show_qr_code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            SpanUtils.setFontAnnotations(
                it,
                binding.textView6,
                colorRes = R.color.charcoal_grey,
                stringRes = R.string.scan_to_pay_qr
            )
        }

        val apiKey = getString(R.string.google_api_key)
        val placeholderBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.ic_qrcode_placeholder)
        val bitmapSize = resources.getDimensionPixelSize(R.dimen.paynow_qrcode_image)

        // With no user loaded nothing runs, so neither the placeholder nor a QR code is set.
        viewModel.userProvider.user.value?.let { user ->
            placeholderBitmap?.let {
                // The placeholder stays visible until the generated or loaded bitmap replaces it
                // through the LiveData.
                viewModel.qrBitmap.setValue(it)
            }
            val premiseSharingLink = viewModel.userProvider.deeplink
            // A stored deeplink is reused as is; only a null or blank one causes a new link to be
            // built.
            if (premiseSharingLink.isNullOrBlank()) {
                validateEmail(user.email)
                    .let { userEmail ->
                        try {
                            // The name falls back from display name to name to an empty string
                            // before URL encoding; the e-mail goes in masked but not URL-encoded.
                            val qrCodeLink =
                                viewModel.sharingHelper.buildQrCodeLink(
                                    URLEncoder.encode(user.displayName ?: user.name ?: "", "UTF-8"),
                                    userEmail,
                                    URLEncoder.encode(user.id, "UTF-8")
                                )
                            viewModel.onMain { GenerateQRCodeDeeplinkLambda(viewModel, apiKey, qrCodeLink, bitmapSize)() }
                        } catch (ex: UnsupportedEncodingException) {
                            // On an encoding failure no link is built, and the error goes out
                            // through the view model's general error channel.
                            MessageHelper.showMessage(0, 1, viewModel._generalError)
                        }
                    }
            } else {
                viewModel.loadQrCode(premiseSharingLink, bitmapSize)
            }
        }
    }

    // Masks the characters before the first dot of the e-mail address
    private fun validateEmail(email: String): String {
        var splitEmail = email
        val lastDotIndex = splitEmail.indexOf(".")
        if (lastDotIndex > 3) {
            val atIndex = splitEmail.indexOf("@")
            val firstIndex = if (atIndex < 3) atIndex else 3
            splitEmail =
                splitEmail.replaceRange(startIndex = firstIndex,  endIndex = lastDotIndex, replacement = "*****")
        } else {
            splitEmail =
                splitEmail.replaceRange(startIndex = 1, endIndex = lastDotIndex, replacement = "*****")
        }
        return splitEmail
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observed with the fragment as lifecycle owner, so each new bitmap, placeholder included,
        // is pushed into the image view.
        viewModel.qrBitmapLive.observe(this) { bitmap ->
            binding.imageView3.setImageBitmap(bitmap)
        }
    }

    override val scrollingView: ViewGroup
        get() = binding.scrollView

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("My QR Code Screen", "Profile")
    }
}
