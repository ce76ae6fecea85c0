/*
 * Shows a PayNow QR checkout screen for one of two request types that the newInstance overloads
 * store in the fragment arguments. getPayNowQR reads whichever request is present. For a
 * PayNowOrderItem it hands the request and a formatted amount to the view model and starts a
 * PayNowQrFetchJob; for an EwsPayNowOrderItem it passes the request to loadEwsQrCode; with neither
 * it finishes the activity. Every tracking override reads the arguments again and picks its labels
 * by which request exists, checking the PayNowOrderItem first. An order-status observer shows an
 * error dialog, resets the QR and pops back to an earlier screen.
 */
package sg.com.brilalor.spservices.fragment.paynow

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.payment.async.PayNowQrFetchJob
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.EwsPayNowOrderItem
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.payment.PayNowQRViewModel
import sg.com.brilalor.spservices.viewmodel.payment.PayNowViewModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * PayNow Checkout Page for FCU order.
 */
@AndroidEntryPoint
class FcuPayNowCheckoutFragment : Hilt_FcuPayNowCheckoutFragment() {
    /**
     * Scoped to this fragment and built with the creation extras defined below.
     */
    override val viewModel: PayNowQRViewModel by viewModels()

    /**
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed. The
     * observer ignores the emitted value, so every emission runs the error path.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.orderStatus.observe(viewLifecycleOwner) {
            // The dialog's OK callback is the only thing here that leaves the screen; the lines
            // after it run at once, before the user dismisses the dialog.
            showDialog(getString(R.string.paynow_error), getString(2131887079), R.drawable.fail_2_240_px,
                    getString(R.string.ok), {
                navigateBackToEwnsPayment()
            })
            // The QR state is reset and the placeholder image is set while the dialog is still
            // showing.
            viewModel.resetQrState()
            // decodeResource returns null if the resource cannot be decoded, so the let skips
            // setting the image in that case.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_qrcode_placeholder)
            bitmap?.let { binding.statusIcon.setImageBitmap(bitmap) }

        }
    }

    /**
     * Pops the back stack up to and including the entry with this name.
     */
    private fun navigateBackToEwnsPayment() {
        // baseActivity is nullable, for example once the fragment is detached; in that case
        // nothing is popped.
        val supportFragmentManager = baseActivity?.supportFragmentManager
        if (supportFragmentManager != null) {
            supportFragmentManager.popBackStack("TengahPurchaseServiceFragment",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * The view model is created without this fragment's arguments in its extras (only the owners
     * Hilt's factory needs for its saved state). The requests reach it only through the calls in
     * getPayNowQR.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@FcuPayNowCheckoutFragment)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@FcuPayNowCheckoutFragment)
        }

    companion object {
        /**
         * The other request key is written as a literal in every read below, so changing one copy
         * without the others would break that lookup.
         */
        private const val ARG_EWS_PAYNOW_REQUEST = "arg_ews_paynow_request"

        /**
         * @param payNowRequest PayNow payload request for fetching the PayNow QR code.
         * @return A new instance of fragment FcuPayNowCheckoutFragment.
         */
        fun newInstance(payNowRequest: PayNowOrderItem) =
                FcuPayNowCheckoutFragment().apply {
                    // The key used here must match the literal that getPayNowQR and each tracking
                    // method read.
                    arguments = Bundle().apply {
                        putParcelable("arg_paynow_request", payNowRequest)
                    }
                }

        /**
         * The two overloads write different keys, so a fragment built through either one holds
         * exactly one request.
         */
        fun newInstance(request: EwsPayNowOrderItem) = FcuPayNowCheckoutFragment().apply {
            arguments = bundleOf(
                ARG_EWS_PAYNOW_REQUEST to request
            )
        }
    }

    /**
     * The view model gets the request only from this method, not from its creation extras.
     */
    override fun getPayNowQR() {
        val fcuPayNowRequest = arguments?.getParcelable<PayNowOrderItem>("arg_paynow_request")
        val ewsPayNowRequest = arguments?.getParcelable<EwsPayNowOrderItem>(ARG_EWS_PAYNOW_REQUEST)
        // With no request there is nothing to render, so the host activity is closed.
        if (fcuPayNowRequest == null && ewsPayNowRequest == null) {
            baseActivity?.finish()
        } else {
            // The logo bitmap and the pixel size are worked out once and shared by both branches.
            val paynowLogo = BitmapFactory.decodeResource(resources, R.drawable.ic_paynow_logo)
            val qrImageDimension = resources.getDimensionPixelSize(R.dimen.paynow_qrcode_image)
            if (fcuPayNowRequest != null) {
                val request = fcuPayNowRequest
                viewModel.loadBankImage()
                // The request is stored on the view model before the fetch job starts, so it is
                // already there when the job runs.
                viewModel.payNowOrderItem = request
                val formatter = NumberFormat.getCurrencyInstance(Locale.US)
                // The raw amount is divided by PayNowViewModel.HUNDRED. If that constant is 100,
                // an amount of 12345 becomes 123.45; a division by 100 always terminates, so
                // BigDecimal.divide does not throw here.
                val amountText = BigDecimal(request.amount).divide(PayNowViewModel.HUNDRED)
                // The US currency format adds a dollar sign, grouping and two decimals, so 1234.5
                // is shown as $1,234.50.
                val displayAmountText = formatter.format(amountText)
                viewModel.setAmountText(displayAmountText)
                // The job receives the view model, the request, the QR size and the logo, with
                // null as its last argument, and runs through the view model's onMain.
                viewModel.onMain(
                    block = PayNowQrFetchJob(
                        viewModel,
                        request,
                        qrImageDimension,
                        paynowLogo,
                        null
                    )
                )
            } else {
                // The !! holds here because the outer check ruled out both requests being null,
                // and this branch runs only when the PayNowOrderItem is absent.
                viewModel.loadEwsQrCode(ewsPayNowRequest!!, qrImageDimension, paynowLogo)
            }
        }
    }


    /**
     * Returns null when neither request is present, so no screen view is built.
     */
    override fun screenViewTrackData(): TrackData? {
        val fcuPayNowRequest = arguments?.getParcelable<PayNowOrderItem>("arg_paynow_request")
        val ewsPayNowRequest = arguments?.getParcelable<EwsPayNowOrderItem>(ARG_EWS_PAYNOW_REQUEST)
        return if (fcuPayNowRequest != null) {
            TrackScreenViewHelper.buildScreenView(
                "MyTengah Indoor Cooling Units Payment PayNow QR Screen",
                "MyTengah"
            )
        } else if (ewsPayNowRequest != null) {
            TrackScreenViewHelper.buildScreenView(
                "MyTengah Buy Extended Warranty & Servicing PayNow QR Screen",
                "MyTengah"
            )
        } else null
    }

    /**
     * Reads the arguments again on each call. When neither request is present, no event is sent.
     */
    override fun trackClickDownloadCta() {
        val fcuPayNowRequest = arguments?.getParcelable<PayNowOrderItem>("arg_paynow_request")
        val ewsPayNowRequest = arguments?.getParcelable<EwsPayNowOrderItem>(ARG_EWS_PAYNOW_REQUEST)
        if (fcuPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Indoor Cooling Units Payment PayNow QR",
                "Download Button"
            )
        } else if (ewsPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Buy Extended Warranty & Servicing PayNow QR",
                "Download Button"
            )
        }
    }

    /**
     * Uses the same selection as the download handler, with its own help button label.
     */
    override fun trackClickHelpCta() {
        val fcuPayNowRequest = arguments?.getParcelable<PayNowOrderItem>("arg_paynow_request")
        val ewsPayNowRequest = arguments?.getParcelable<EwsPayNowOrderItem>(ARG_EWS_PAYNOW_REQUEST)
        if (fcuPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Indoor Cooling Units Payment PayNow QR",
                "Click here for more Help Button"
            )
        } else if (ewsPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Buy Extended Warranty & Servicing PayNow QR",
                "Click here for more Help Button"
            )
        }
    }

    /**
     * The cancel, help and OK handlers for the thank-you popup follow the same pattern and differ
     * only in their button label.
     */
    override fun trackThankYouScreenClickingCancelButton() {
        val fcuPayNowRequest = arguments?.getParcelable<PayNowOrderItem>("arg_paynow_request")
        val ewsPayNowRequest = arguments?.getParcelable<EwsPayNowOrderItem>(ARG_EWS_PAYNOW_REQUEST)
        if (fcuPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Indoor Cooling Units Payment Thank You Popup",
                "Cancel Button"
            )
        } else if (ewsPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Buy Extended Warranty & Servicing Payment Thank You Popup",
                "Cancel Button"
            )
        }
    }

    override fun trackThankYouScreenClickingHelpButton() {
        val fcuPayNowRequest = arguments?.getParcelable<PayNowOrderItem>("arg_paynow_request")
        val ewsPayNowRequest = arguments?.getParcelable<EwsPayNowOrderItem>(ARG_EWS_PAYNOW_REQUEST)
        if (fcuPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Indoor Cooling Units Payment Thank You Popup",
                "Click here for more Help Button"
            )
        } else if (ewsPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Buy Extended Warranty & Servicing Payment Thank You Popup",
                "Click here for more Help Button"
            )
        }
    }

    override fun trackThankYouScreenClickingOkButton() {
        val fcuPayNowRequest = arguments?.getParcelable<PayNowOrderItem>("arg_paynow_request")
        val ewsPayNowRequest = arguments?.getParcelable<EwsPayNowOrderItem>(ARG_EWS_PAYNOW_REQUEST)
        if (fcuPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Indoor Cooling Units Payment Thank You Popup",
                "Ok Button"
            )
        } else if (ewsPayNowRequest != null) {
            viewModel.trackClickEvent(
                "MyTengah Buy Extended Warranty & Servicing Payment Thank You Popup",
                "Ok Button"
            )
        }
    }

    /**
     * Sends the thank-you popup screen view through the view model, whereas screenViewTrackData
     * only returns data for its caller.
     */
    override fun trackThankYouScreenView() {
        val fcuPayNowRequest = arguments?.getParcelable<PayNowOrderItem>("arg_paynow_request")
        val ewsPayNowRequest = arguments?.getParcelable<EwsPayNowOrderItem>(ARG_EWS_PAYNOW_REQUEST)
        if (fcuPayNowRequest != null) {
            viewModel.trackScreenView(
                "MyTengah Indoor Cooling Units Payment Thank You Popup Screen",
                "MyTengah"
            )
        } else if (ewsPayNowRequest != null) {
            viewModel.trackScreenView(
                "MyTengah Buy Extended Warranty & Servicing Payment Thank You Popup Screen",
                "MyTengah"
            )
        }
    }
}
