/*
 * Shows the bills other accounts share with the user as one list grouped by premise, and opens
 * checkout for the premise whose Pay Now button is tapped. onViewCreated creates the adapter, and
 * the view-model observers then fill it: account data copies premises into the adapter, and
 * payables data is turned into rows with the help of those premises. onResume asks for fresh
 * payables each time, so the list is reloaded after returning from checkout. A successful checkout
 * result pops this screen.
 */
package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.PayableAdapter
import app.contract.RouteForResultContract
import extensions.setOverlayStyle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DualRecyclerBinding
import app.event.EventObserver
import java.util.Objects
import app.analytics.ScreenRoutes
import app.model.ParamMaps
import app.model.RouteRequest
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.model.bill.PayableDataModel
import sg.com.brilalor.spservices.model.bill.Payables
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.PobViewModel
import sorting.payableComparator
import app.util.PremiseUtils

@AndroidEntryPoint
class PobFragment : Hilt_PobFragment(), PayableAdapter.PayNowListener {

    /**
     * Scoped to the host activity through activityViewModels, so other fragments of the same
     * activity that use it share this instance and its LiveData.
     */
    override val viewModel: PobViewModel by activityViewModels()
    /**
     * Stays null until onViewCreated, and the observers skip their work while it is null.
     */
    private var pobAdapter: PayableAdapter? = null

    /**
     * Created at construction because the Activity Result API must register a launcher before the
     * fragment is started.
     */
    private val paymentLauncher = registerForActivityResult(RouteForResultContract()) {
        handlePaymentResult(it)
    }

    private fun handlePaymentResult(result: ActivityResult) {
        // Only a successful checkout closes this screen (it is pushed over the bill tab, so the
        // tab host stays). A cancelled payment leaves this screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            popBackStackAndRemoveFragment()
        }
    }

    override val containerLayoutId: Int = R.layout.fragment_pob

    /**
     * Ignores attachToParent and always inflates unattached. The layout root is cast to
     * RecyclerView, so a different root type throws here, and that one view fills both binding
     * fields.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DualRecyclerBinding =
            { inflater, parent, attachToParent ->
                val view = Objects.requireNonNull(inflater.inflate(R.layout.fragment_pob, parent, false), "rootView") as RecyclerView
                DualRecyclerBinding(view, view)
            }

    override val scrollingView: ViewGroup
        get() = binding.recycler

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Runs on every resume, including the return from a cancelled checkout, so the list is rebuilt
     * from fresh data.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onMain {
            viewModel.fetchAllPayables()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.trackCommonGaScreen(
                "Pay on Behalf Screen",
                "Bill and Payment"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITHOUT_OVERLAY)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        pobAdapter = PayableAdapter(this)
        binding.recycler.adapter = pobAdapter
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each observer is tied to the view lifecycle, so it is removed with the view and added
        // again when the view is recreated.
        viewModel.utilityAccountLiveData.observe(viewLifecycleOwner, Observer { handleUtilityAccount(it) })
        viewModel.payables.observe(viewLifecycleOwner, Observer { handlePayables(it) })
        viewModel.consumableEvent.observe(viewLifecycleOwner, EventObserver {
            showDefaultErrorDialog(getString(R.string.generic_error))
        })
    }

    /**
     * A null account or null premises keeps the earlier premises. The adapter is not notified
     * here, so the new premises only affect rows built by the next handlePayables call.
     */
    private fun handleUtilityAccount(it: UtilityAccountInfoModel?) {
        if (it != null) {
            it.premises?.let { premises ->
                pobAdapter?.run {
                    this.premises.clear()
                    this.premises.addAll(premises)
                }
            }
        }
    }

    /**
     * Null payables, null shared data or a missing adapter leave the shown list as it is. Empty
     * shared data clears it.
     */
    private fun handlePayables(payables: Payables?) {
        if (payables == null) return
        val shared = payables.shared ?: return
        val pobAdapter = pobAdapter ?: return
        // Takes a copy, so the lookups below work on the premises held at this moment.
        val premises = pobAdapter.premises.toList()
        val payablesList = mutableListOf<PayableDataModel>()
        if (shared.isNotEmpty()) {
            val sortedPayables = mutableListOf<PayableDataModel>().apply {
                shared.forEach {
                    val accountNumber = it.utilities?.accountNumber ?: ""
                    val premiseData = PremiseUtils.findAddressForAccount(accountNumber, premises)
                    // The first part of the lookup goes into the second constructor slot and the
                    // second part becomes streetName, each blank when null.
                    val async = premiseData.first ?: ""
                    val address = premiseData.second ?: ""
                    add(PayableDataModel(
                            it,
                            async,
                            PremiseUtils.findUtilitiesForAccount(accountNumber, premises),
                            isHeader = false,
                            isFooter = false,
                            isAllAccountOnRecurring = false,
                            streetName = address
                    ))
                }
            }.run {
                // Grouping below keeps this order inside each premise, and premises come in the
                // order of their first row here.
                sortedWith(payableComparator())
            }
            // Distinct premise ids in sorted order. Rows without utilities give a null id, and
            // those rows form one group of their own because null equals null below.
            sortedPayables.mapIndexed { _, payableData ->
                payableData.payable.utilities?.premiseId
            }.distinct().ifEmpty {
                null
            }?.let { premiseIds ->
                // Premises with an outstanding amount are listed before those without.
                val withPayNowList = mutableListOf<PayableDataModel>()
                val withoutPayNowList = mutableListOf<PayableDataModel>()

                // Example: sorted rows P1(premise P, amount 0), Q1(Q, 50), P2(P, 0) give ids [P,
                // Q]. P has no amount above zero, so it goes to withoutPayNowList, and Q goes to
                // withPayNowList, which gives [Q1, P1, P2].
                premiseIds.forEach { premiseId ->
                    mutableListOf<PayableDataModel>().apply {
                        sortedPayables.forEach {
                            if (premiseId == it.payable.utilities?.premiseId) {
                                this.add(it)
                            }
                        }
                    }.ifEmpty { null }?.let { payableModelList ->
                        val payableAmount = payableModelList.any { payableData ->
                            (payableData.payable.amount ?: 0) > 0
                        }
                        if (payableAmount) {
                            // Only the first row of each premise carries the footer, divider and
                            // pay-button flags, so each premise shows one Pay Now button.
                            with(payableModelList.first()) {
                                isFooter = true
                                shouldShowPayButton = true
                                isDivideView = true
                                isLastAccount = false
                            }
                            withPayNowList.addAll(withPayNowList.size, payableModelList)
                        } else {
                            with(payableModelList.first()) {
                                isFooter = true
                                shouldShowPayButton = false
                                isDivideView = true
                                isLastAccount = false
                            }
                            withoutPayNowList.addAll(withoutPayNowList.size, payableModelList)
                        }
                    }
                }
                payablesList.clear()
                payablesList.addAll(payablesList.size, withPayNowList)
                payablesList.addAll(payablesList.size, withoutPayNowList)
            }
        }
        pobAdapter.payables.clear()
        // Every group head was given a divider, and this removes it from the top row of the whole
        // list.
        payablesList.firstOrNull()?.isDivideView = false
        pobAdapter.payables.addAll(payablesList)
        // The list is replaced in full, so the whole adapter is redrawn.
        pobAdapter.notifyDataSetChanged()
    }

    override fun payNowClicked(premiseId: String) {
        val paramValuesMap = hashMapOf<String, String>()
        // The checkout screen gets the premise id under this key, and its result comes back
        // through paymentLauncher.
        paramValuesMap["sg.com.brilalor.spservices.BillPremiseId"] = premiseId
        paymentLauncher.launch(RouteRequest(
                ScreenRoutes.CHECKOUT_ACTIVITY,
                data = ParamMaps(paramValuesMap, null, null, null)),
                null
        )
        viewModel.trackCommonGaClick(
                "Pay on Behalf - Pay Now",
                "Pay Now Button"
        )
    }

    companion object {
        /**
         * Takes no arguments. All data comes from the shared view model.
         */
        fun newInstance(): PobFragment = PobFragment()
    }

}
