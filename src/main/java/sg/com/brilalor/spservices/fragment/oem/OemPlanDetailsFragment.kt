/*
 * Shows the details of one retailer electricity plan passed in the fragment arguments, and lets
 * the user open the plan's documents or start sign-up. onCreate reads the plan and the current
 * tariff text from the arguments. onViewCreated fills in the rates, the bill estimate, the
 * description and the billing fields from the plan. onViewModelInitialized hands the plan to the
 * activity-scoped view model, sets button and link visibility, and subscribes to its events. Link
 * taps go through onLinksClicked to the view model's openPdf, whose pdfOpenAction event this
 * fragment turns into a PdfViewActivity launch. The plan-calculation icon appears when plan type
 * info arrives and is hidden again when a pending consumable event is consumed.
 */
package sg.com.brilalor.spservices.fragment.oem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_oem_plan_details.*
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.PdfViewActivity
import tracking.Analytics
import app.event.EventObserver
import app.event.ContentEvent
import sg.com.brilalor.spservices.fragment.ButterKnifeHandleBaseFragment
import sg.com.brilalor.spservices.model.oem.OemPlanTypeInfo
import sg.com.brilalor.spservices.model.oem.RetailerPlan
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.repository.PlanTypesObserver
import sg.com.brilalor.spservices.util.AnalyticsEvent
import app.event.ConsumableEvent
import app.logging.AppLogger
import sg.com.brilalor.spservices.util.text.StringUtils
import sg.com.brilalor.spservices.viewmodel.OemRetailerPlanViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class OemPlanDetailsFragment : ButterKnifeHandleBaseFragment() {
    /**
     * Scoped to the host activity through activityViewModels, so other fragments in the same
     * activity share the plan, planType and events set here.
     */
    override val viewModel: OemRetailerPlanViewModel by activityViewModels { viewModelFactory }
    /**
     * Read from the "retailerPlan" argument in onCreate. It stays null when there are no
     * arguments, in which case onViewCreated skips the plan fields and onViewModelInitialized
     * returns early.
     */
    var retailerPlan: RetailerPlan? = null
    /**
     * Taken from the "spKwhPrice" argument and used only in the current-tariff line; if it is
     * null, it is passed to the format as null.
     */
    var spKwhPrice: String? = null
    /**
     * Written whenever planTypeInfoEvent delivers a value; the visible effect of that event is the
     * calculation icon, not this field.
     */
    private var planTypeInfo: OemPlanTypeInfo? = null

    @BindView(R.id.textViewPeakRate)
    lateinit var textViewPeakRate: TextView
    @BindView(R.id.textViewOffPeakRate)
    lateinit var textViewOffPeakRate: TextView
    @BindView(R.id.textViewRate)
    lateinit var textViewRate: TextView
    @BindView(R.id.textViewType)
    lateinit var textViewType: TextView
    @BindView(R.id.textViewContractPeriod)
    lateinit var textViewContractPeriod: TextView
    @BindView(R.id.textViewCurrentTariff)
    lateinit var textViewCurrentTariff: TextView
    @BindView(R.id.textViewLastUpdated)
    lateinit var textViewLastUpdated: TextView
    @BindView(R.id.textViewReadMoreLess)
    lateinit var textViewReadMoreLess: TextView
    @BindView(R.id.textViewBillingOnBehalf)
    lateinit var textViewBillingOnBehalf: TextView
    @BindView(R.id.textViewBillingOnBehalfLabel)
    lateinit var textViewBillingOnBehalfLabel: TextView
    @BindView(R.id.textViewBillingDescr)
    lateinit var textViewBillingDescr: TextView
    @BindView(R.id.containerMoreInfo)
    lateinit var mContainerMoreInfo: View
    @BindView(R.id.textViewFsPlan)
    lateinit var textViewFsPlan: TextView
    @BindView(R.id.groupPeak)
    lateinit var mGroupPeak: Group
    @BindView(R.id.groupRate)
    lateinit var mGroupRate: Group
    @BindView(R.id.containerFactsheet)
    lateinit var mContainerFactsheet: View
    @BindView(R.id.containerPromotions)
    lateinit var mContainerPromotions: View
    @BindView(R.id.containerTnC)
    lateinit var mContainerTnC: View
    @BindView(R.id.buttonFindOutMore)
    lateinit var mButtonFindOutMore: View
    @BindView(R.id.buttonSignUp)
    lateinit var mButtonSignUp: View
    @BindView(R.id.textViewMonthlySaving)
    lateinit var textViewMonthlySaving: TextView
    @BindView(R.id.textViewMonthlyBill)
    lateinit var textViewMonthlyBill: TextView
    @BindView(R.id.textViewBillDesc)
    lateinit var textViewBillDesc: TextView
    @BindView(R.id.imageViewPlanCalculation)
    lateinit var mImageViewPlanCalculation: ImageView
    @BindView(R.id.imageViewLogo)
    lateinit var mImageViewLogo: ImageView

    override val containerLayoutId: Int = R.layout.fragment_oem_plan_details

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing drops any items added by super or by the activity, so the screen shows only the
        // title set next.
        menu.clear()
        setTitle(R.string.oem_plan_details_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the title it reapplies would
        // not be set there.
        setHasOptionsMenu(true)
        if (arguments != null) {
            retailerPlan = arguments!!.getParcelable("retailerPlan")
            spKwhPrice = arguments!!.getString("spKwhPrice")
        } else {
            AppLogger.error(TAG, "Retailer details not found: Bundle arguments empty")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_oem_plan_details, container, false)
        // Binding happens here, so every @BindView field is usable only after onCreateView has
        // run.
        unbinder = ButterKnife.bind(this, view)
        setTitle(R.string.oem_plan_details_title)
        return view
    }

    @OnClick(R.id.containerPromotions,
            R.id.containerFactsheet,
            R.id.containerTnC,
            R.id.containerMoreInfo)
    fun onLinksClicked(view: View) {
        // Taps are ignored until a plan has been received. Each branch then logs the click, checks
        // the matching view model guard, and calls openPdf with that document's URL and title
        // resource; the PDF itself opens later through pdfOpenAction.
        retailerPlan ?: return
        when (view.id) {
            R.id.containerPromotions -> {
                // The analytics event is logged before the guard, so clicks are counted even when
                // the document is not allowed to open.
                Analytics.log(TAG, AnalyticsEvent.create(AnalyticsEvent.DEFAULT_CATEGORY, R.id.containerPromotions, null, 2))
                if (viewModel.canShowPromotions()) {
                    viewModel.openPdf(viewModel.retailerPlan!!.promoUrl, R.string.oem_promotions)
                } else AppLogger.warning("OemRetailerPlanVM", "Show promotions failed: Not supposed to show promotions")

            }
            R.id.containerFactsheet -> {
                Analytics.log(TAG, AnalyticsEvent.create(AnalyticsEvent.DEFAULT_CATEGORY, R.id.containerFactsheet, null, 2))
                if (viewModel.canShowFactsheet())
                    viewModel.openPdf(viewModel.retailerPlan!!.factsheetUrl, R.string.oem_factsheet)
                else AppLogger.warning("OemRetailerPlanVM", "Show factsheet failed: Not supposed to show factsheet")
            }
            R.id.containerTnC -> {
                Analytics.log(TAG, AnalyticsEvent.create(AnalyticsEvent.DEFAULT_CATEGORY, R.id.containerTnC, null, 2))
                if (viewModel.canShowTnC())
                    viewModel.openPdf(viewModel.retailerPlan!!.tncUrl, R.string.oem_terms_and_conditions)
                else AppLogger.warning("OemRetailerPlanVM", "Show TnC failed: Not supposed to show TnC")
            }
            R.id.containerMoreInfo -> {
                Analytics.log(TAG, AnalyticsEvent.create(AnalyticsEvent.DEFAULT_CATEGORY, R.id.containerMoreInfo, null, 2))
                if (viewModel.canShowMoreInfo())
                    viewModel.openPdf(viewModel.retailerPlan!!.moreInfoUrl, R.string.oem_more_info)
                else AppLogger.warning("OemRetailerPlanVM", "Show MoreInfo failed: Not supposed to show MoreInfo")
            }
            else -> AppLogger.warning(TAG, "Incorrect view clicked: " + view.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All plan-dependent text is set inside run. With a null plan the labels keep their layout
        // defaults, while the billing blocks further down are still hidden.
        retailerPlan?.run {
            // A local copy is used because the discount_off_tariff branch replaces it with a label
            // that combines the category and the percent; every other plan type shows the raw
            // category.
            var planTypeCategory: String? = this.planTypeCategory

            // toFloat parses the price strings. A NumberFormatException skips the rest of the
            // block, so a malformed monthlyPrice leaves the bill, the description and the saving
            // all unset. A null price is passed to the format as null instead of throwing.
            try {
                textViewMonthlyBill.text = getString(R.string.oem_price_dollars_format, priceSummary?.monthlyPrice?.toFloat())
                textViewBillDesc.text = getString(R.string.oem_bill_estimate_desc, OemRetailerPlanViewModel.BASE_KWH.toFloat())
                textViewMonthlySaving.text = getString(R.string.oem_price_dollars_format, priceSummary?.monthlySavings?.toFloat())
            } catch (e: NumberFormatException) {
                AppLogger.error(TAG, "Incorrect float number parsing.", e)
            }

            // Picasso loads the logo asynchronously and no completion callback is given.
            Picasso.get().load(retailerLogoUrl).into(mImageViewLogo, null)
            textViewFsPlan.text = planName

            // Picks between the single-rate group and the peak/off-peak group by planType. An
            // unrecognised planType matches no branch and leaves both groups at their layout
            // visibility. Missing or empty prices become "" so the rate format still renders.
            when {
                "fixed_price" == planType -> showFlatRate(getString(R.string.oem_rate_format,
                        if (this.fixedPrice != null && !StringUtils.isEmpty(this.fixedPrice?.price)) this.fixedPrice?.price else ""))
                "free_n_days_fixed_price" == planType -> showFlatRate(getString(R.string.oem_rate_format,
                        if (this.freeNDaysFixedPrice != null && !StringUtils.isEmpty(this.freeNDaysFixedPrice?.price)) this.freeNDaysFixedPrice?.price else ""))
                "discount_off_tariff" == planType -> {
                    // Rewrites only the local label, combining the plan's own category with the
                    // discount percent, or with "" when there is no percent.
                    planTypeCategory = getString(R.string.oem_discount_category_format,
                            this.planTypeCategory, if (this.discountOffTariff != null && !StringUtils.isEmpty(this.discountOffTariff?.percent)) this.discountOffTariff?.percent else "")
                    showFlatRate(getString(R.string.oem_rate_format, if (this.discountOffTariff != null && !StringUtils.isEmpty(this.discountOffTariff?.price)) this.discountOffTariff?.price else ""))
                }
                "wholesale" == planType || "flat_fee_discount_off_tariff" == planType -> showFlatRate(getString(R.string.variable))
                "peak_fixed_price" == planType ->
                    if (peakFixedPrice != null) {
                        // Each missing or empty field is replaced by "" before formatting, so no
                        // null reaches the peak format from this branch.
                        showPeakRates(
                                if (!this.peakFixedPrice?.peakPrice.isNullOrEmpty()) this.peakFixedPrice?.peakPrice!! else "",
                                if (!this.peakFixedPrice?.peakPeriod.isNullOrEmpty()) this.peakFixedPrice?.peakPeriod!! else "",
                                if (!this.peakFixedPrice?.offPeakPrice.isNullOrEmpty()) this.peakFixedPrice?.offPeakPrice!! else "",
                                if (!this.peakFixedPrice?.offPeakPeriod.isNullOrEmpty()) this.peakFixedPrice?.offPeakPeriod!! else "")
                    }
                "peak_discount_off_tariff" == planType -> if (peakDiscountOffTariff != null) {
                    // Unlike the peak_fixed_price branch, the fields are passed as they are, so a
                    // null price or period reaches the format as null.
                    showPeakRates(
                            this.peakDiscountOffTariff?.peakPrice,
                            this.peakDiscountOffTariff?.peakPeriod,
                            this.peakDiscountOffTariff?.offPeakPrice,
                            this.peakDiscountOffTariff?.offPeakPeriod
                    )
                }
            }
            textViewSavingDesc.text = this.planDescription

            // Collapse long descriptions to three lines and offer a read-more toggle
            textViewSavingDesc.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // The line count is known only after layout, so it is read in the first pre-draw.
                // The listener removes itself so the check runs once, and returning false cancels
                // this frame so the text redraws with the three-line limit applied.
                override fun onPreDraw(): Boolean {
                    textViewSavingDesc.viewTreeObserver.removeOnPreDrawListener(this)
                    if (textViewSavingDesc.lineCount > 3) {
                        textViewSavingDesc.maxLines = 3
                        textViewReadMoreLess.setText(R.string.read_more)
                        textViewReadMoreLess.visibility = View.VISIBLE
                    } else {
                        textViewReadMoreLess.visibility = View.GONE
                    }
                    return false
                }
            })

            // Uses the local label, which may have been rewritten with the discount percent above.
            textViewType.text = planTypeCategory
            textViewContractPeriod.text = getString(R.string.oem_contract_period_format, this.contractPeriod)
            textViewCurrentTariff.text = getString(R.string.oem_current_tariff_format, spKwhPrice)
            val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            // The date is formatted in the device's default locale, so month names follow the
            // user's language.
            textViewLastUpdated.text = getString(R.string.oem_last_updated_format, dateFormat.format(this.updatedAt))
        }

        // Only null hides the title block; an empty title still shows the label with blank text.
        if (retailerPlan?.billingTitle == null) {
            textViewBillingOnBehalf.visibility = View.GONE
            textViewBillingOnBehalfLabel.visibility = View.GONE
        } else {
            textViewBillingOnBehalfLabel.visibility = View.VISIBLE
            textViewBillingOnBehalf.visibility = View.VISIBLE
            textViewBillingOnBehalf.text = retailerPlan?.billingTitle
        }

        // Unlike the title, an empty description is treated the same as a missing one and hides
        // the view.
        if (retailerPlan?.billingDescription == null || retailerPlan?.billingDescription!!.isEmpty()) {
            textViewBillingDescr.visibility = View.GONE
        } else {
            textViewBillingDescr.visibility = View.VISIBLE
            textViewBillingDescr.text = retailerPlan?.billingDescription
        }
    }


    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        if (retailerPlan == null) return

        // The plan is stored in the shared view model before any of the view model queries below
        // run.
        viewModel.retailerPlan = retailerPlan!!

        // Exactly one of the two buttons is made visible here; the other keeps whatever visibility
        // the layout gives it.
        if (viewModel.isSignUpAvailable()) {
            mButtonSignUp.visibility = View.VISIBLE
        } else mButtonFindOutMore.visibility = View.VISIBLE

        viewModel.errorEvent.observe(viewLifecycleOwner, getDefaultErrorHandler())
        viewModel.signUpNotEligible.observe(viewLifecycleOwner, EventObserver {
            // Falls back to "" when the view model has no plan, and the dialog receives the code
            // under "retailer_plan_code".
            val currentPlanCode = if (viewModel.retailerPlan != null) viewModel.retailerPlan?.planCode else ""
            val dialog = OemSignUpNotEligibleFragment()
            val args = Bundle()
            args.putString("retailer_plan_code", currentPlanCode)
            dialog.arguments = args
            dialog.show(requireActivity().supportFragmentManager, "")
        })
        viewModel.signUpEligible.observe(viewLifecycleOwner, EventObserver {
            navigateTo(OemSignUpSelectPremiseFragment())
        })

        // The links are hidden with the same guards that onLinksClicked checks, so the warning
        // branches there are reached only if the two disagree.
        mContainerPromotions.visibility = if (viewModel.canShowPromotions()) View.VISIBLE else View.GONE
        mContainerFactsheet.visibility = if (viewModel.canShowFactsheet()) View.VISIBLE else View.GONE
        mContainerTnC.visibility = if (viewModel.canShowTnC()) View.VISIBLE else View.GONE
        mContainerMoreInfo.visibility = if (viewModel.canShowMoreInfo()) View.VISIBLE else View.GONE
        // openPdf reports a pair of URL and title resource; the resource is resolved to text here
        // before PdfViewActivity is started.
        viewModel.pdfOpenAction.observe(viewLifecycleOwner, EventObserver<Pair<String?, Int>> {
            PdfViewActivity.start(requireContext(), it.first, getString(it.second), false)
        })

        // This observer is registered before the lookup below, so a value set synchronously on a
        // cache hit is still delivered and shows the icon.
        viewModel.planTypeInfoEvent.observe(viewLifecycleOwner, EventObserver<OemPlanTypeInfo> {
            planTypeInfo = it
            updatePlanCalculationIcon(true)
        })

        // A blank planType skips the lookup entirely. When getPlanTypeInfo has no entry, the
        // repository either re-posts its cached successful data or fetches the plan types from the
        // service. When it has an entry, that entry is posted straight into planTypeInfoEvent.
        if (retailerPlan != null && !StringUtils.isEmpty(retailerPlan!!.planType)) {
            viewModel.planType = retailerPlan?.planType
            val info = viewModel.getPlanTypeInfo(retailerPlan?.planType)
            if (info == null) {
                val repository = viewModel.oemRepository
                // Re-emit cached plan types when available, otherwise fetch them
                if (repository.mPlanTypesInfo.value != null
                        && repository.mPlanTypesInfo.value!!.isSuccess
                        && repository.mPlanTypesInfo.value!!.peekData() != null) {
                    // Posting a new Resource.success wrapper around the cached data makes the
                    // LiveData notify its observers again, without a network call.
                    repository.mPlanTypesInfo.value = Resource.success(repository.mPlanTypesInfo.value!!.peekData())
                } else {
                    // The result is handled by PlanTypesObserver, which receives the repository so
                    // it can update the repository's state.
                    repository.oemService.getOemPlanTypesInfo().observeOnProcessedResource(PlanTypesObserver(repository)).start()
                }
            } else {
                viewModel.planTypeInfoEvent.value = ContentEvent(info)
            }
        }

        // Only a pending event is acted on: it is consumed and then the calculation icon is
        // hidden. Null or non-pending events are ignored.
        viewModel.consumableEvent.observe(viewLifecycleOwner, Observer { consumableEvent: ConsumableEvent? ->
            if (consumableEvent != null && consumableEvent.isPending) {
                consumableEvent.consume()
                updatePlanCalculationIcon(false)
            }
        })
    }

    override fun screenViewTrackData(): TrackData {
        // The plan_id extra falls back to "" when no plan was received.
        return TrackScreenViewData.Builder()
                .setScreenName("Electricity Market Plan Details Screen")
                .setContentCategory("Electricity Market")
                .setExtraValues("plan_id", retailerPlan?.planCode ?: "")
                .build()
    }
    /**
     * Switching both groups together keeps only one rate layout visible at a time.
     */
    private fun showFlatRate(rate: String?) {
        mGroupRate.visibility = View.VISIBLE
        mGroupPeak.visibility = View.GONE
        textViewRate.text = rate
    }

    private fun showPeakRates(peakRate: String?, peakTimePeriod: String?, offPeakRatePrice: String?, offPeakTimePeriod: String?) {
        mGroupRate.visibility = View.GONE
        mGroupPeak.visibility = View.VISIBLE
        // Both lines use the same format, with the price first and its time period second.
        textViewPeakRate.text = getString(R.string.oem_peak_rate_format, peakRate, peakTimePeriod)
        textViewOffPeakRate.text = getString(R.string.oem_peak_rate_format, offPeakRatePrice, offPeakTimePeriod)
    }

    /**
     * true shows the icon and false hides it. The current visibility is checked first, so the view
     * is touched only when it actually changes.
     */
    private fun updatePlanCalculationIcon(isUpdate: Boolean) {
        if (isUpdate && mImageViewPlanCalculation.visibility != View.VISIBLE) {
            mImageViewPlanCalculation.visibility = View.VISIBLE
        } else if (!isUpdate && mImageViewPlanCalculation.visibility == View.VISIBLE) {
            mImageViewPlanCalculation.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "OemRetailerDetailsF"
    }
}
