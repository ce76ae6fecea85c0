/*
 * Loads a 3DS challenge page from a CreateOrderModel passed in the arguments, and opens the result
 * screen when the view model reports an outcome. onCreate reads and stores the model, and later
 * steps use it for the result screen and tracking. A back press always opens an exit/stay dialog.
 * Both view-model event streams lead to RecPaymentResultFragment with the stored project name and
 * amount. The toolbar up icon becomes a cross in onViewCreated and goes back to the arrow when
 * leaving by Exit or by either result event.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogFactory
import app.event.EventObserver
import app.order.CreateOrderModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.RecPayment3dsViewModel
import sg.com.brilalor.spservices.widget.Priority

/**
 * Shows the 3DS challenge page of a REC payment and opens the result screen when it ends.
 * */
@AndroidEntryPoint
class Rec3dsFragment : Hilt_Rec3dsFragment() {

    override val viewModel: RecPayment3dsViewModel by viewModels()

    private var model: CreateOrderModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no model in the arguments, the activity is finished and model stays null. Any later
        // use then falls back to an empty project name and 0 cents.
        arguments?.getParcelable<CreateOrderModel>(ARG_MODEL)?.let {
            setHtml3dsContent(it.htmlContent)
            model = it
        } ?: run { activity?.finish() }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        // Only the owners Hilt's factory needs for the view model's saved state; no arguments.
        return MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@Rec3dsFragment)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@Rec3dsFragment)
        }
    }

    /**
     * Fixed for every instance, whatever the passed model holds.
     */
    override val orderType: PaymentPurpose = PaymentPurpose.MGC_PURCHASE

    override val javascriptInterfaceName: String = ACS_INTERFACE_NAME

    /**
     * Returns true even when baseActivity is null and no dialog is built, so the press is reported
     * as handled in every case.
     */
    override fun onInterceptBackPress(): Boolean {
        viewModel.trackScreenView("Payment Merchant Gateway Abortion Screen", "Bill and Payment")
        abortDialog = (
            baseActivity?.let { ctx ->
                DialogFactory.createDialog(
                    ctx,
                    getString(R.string.ealert_payment_abort_header),
                    getString(R.string.alert_payment_abort_message),
                    null,
                    getString(R.string.dialog_positive_exit),
                    getString(R.string.dialog_negative_stay),
                    Pair("", 0),
                    {
                        viewModel.trackClickEvent("Payment Merchant Gateway", "Exit Button")
                        // Exit leaves the 3DS page first, then restores the arrow icon that
                        // onViewCreated replaced with a cross.
                        popBackStackAndRemoveFragment()
                        resetBackButton()
                    },
                    {
                        viewModel.trackClickEvent("Payment Merchant Gateway", "Stay Button")
                    },
                    Priority.MEDIUM_PRIORITY
                )
            }
        )
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_activity_payment)

        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.cross_back_toolbar)
    }

    private fun resetBackButton() {
        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material_copy)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observing with viewLifecycleOwner ties the subscription to the view's lifetime. The
        // emitted value is passed through as the result status; for example, a null model gives a
        // name of "" and an amount of 0L.
        viewModel.acsResultLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            navigateTo(
                RecPaymentResultFragment.newInstance(it, model?.projectName.orEmpty(),
                    model?.amountInCents ?: 0L)
            )

            resetBackButton()
        })

        // Any navigation event is shown as a "FAILED" result, whatever its content.
        viewModel.navigationEventLiveData.observe(viewLifecycleOwner, EventObserver {
            navigateTo(
                RecPaymentResultFragment.newInstance("FAILED", model?.projectName.orEmpty(),
                    model?.amountInCents ?: 0L)
            )

            resetBackButton()
        })
    }

    /**
     * Adds the project name as an extra tracking value, which is empty when no model was passed.
     */
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.screenViewBuilder(
            "Payment Merchant Gateway Screen",
            "Bill and Payment"
        )
            .setExtraValues("green_credits_project", model?.projectName.orEmpty())
            .build()
    }

    companion object {
        private const val ARG_MODEL = "args_create_order_model"

        /**
         * Stores the model under ARG_MODEL, which is the key onCreate reads back. Building the
         * fragment any other way leaves it without a model, so the activity finishes.
         */
        fun newInstance(model: CreateOrderModel) = Rec3dsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_MODEL, model)
            }
        }
    }
}
