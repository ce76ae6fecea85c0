/*
 * Builds a scrolling details screen for one order, looked up by the order id passed in the
 * fragment arguments. onCreate reads that id and finishes the host activity if it is missing or
 * blank. onViewModelInitialized then asks the activity-scoped view model to load the order, and
 * ContainerContent renders only once billState holds a value. The rows come from paymentInfoList
 * and orderInfoList, and both route every field through toTransactionInfoItem, which drops null or
 * blank values. The list then adds a status pill from mapToStatusTag, the paid amount, an optional
 * disclaimer and trailing spacers.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import app.ui.components.ItemText
import app.ui.components.StatusTag
import app.ui.components.amountItem
import app.ui.components.sectionHeader
import app.ui.components.sectionSpacer
import app.ui.components.statusItem
import app.ui.components.TransactionCards.transactionItem
import dagger.hilt.android.AndroidEntryPoint
import app.util.DateTextUtils
import app.util.capitalizeSegments
import app.util.formatLongCentsAsCurrency
import app.rec.order.RecOrderDetails
import app.ui.theme.ColorPalette
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ui.TransactionInfoItem
import sg.com.brilalor.spservices.viewmodel.RecBillsViewModel
import ui.theme.LocalAppColors

@AndroidEntryPoint
class RecTransactionDetailsFragmentV2 : Hilt_RecTransactionDetailsFragmentV2() {

    /**
     * Scoped to the activity, so this fragment shares one RecBillsViewModel instance, and its
     * billState, with other fragments hosted by the same activity.
     */
    override val viewModel: RecBillsViewModel by activityViewModels()

    /**
     * Set in onCreate from the arguments and read in onViewModelInitialized to request the order.
     */
    private var boltOrderId: String = ""

    @Composable
    private fun ContainerPreview() {
        super.ContainerContentPreview()
    }

    @Composable
    override fun ContainerContent() {
        // Nothing is drawn while billState is null, and each new value recomposes the whole list
        // from that response.
        viewModel.billState.observeAsState().value?.let { response ->
            val isRewardOrder : Boolean = response.type == PAYMENT_TYPE_AWARD
            LazyColumn(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.activity_vertical_margin),
                        start = dimensionResource(R.dimen.activity_vertical_margin),
                        end = dimensionResource(R.dimen.activity_vertical_margin)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                item {
                    //order status
                    statusItem(
                        getString(
                            if (isRewardOrder) {
                                R.string.reward_status
                            } else {
                                R.string.payment_status
                            }
                        ),
                        mapToStatusTag(response.paymentStatus)
                    )
                }

                // payment information
                val paymentData = paymentInfoList(response)
                // The header is added only when at least one payment row survived blank filtering,
                // so an empty section leaves no header behind.
                if (paymentData.isNotEmpty()) {
                    item {
                        sectionHeader(R.string.payment_information)
                    }
                }
                itemsIndexed(paymentData) { _, transactionInfo ->
                    transactionItem(transactionInfo)
                }

                // order details
                val orderData = orderInfoList(response)
                // Same rule as the payment section. Because orderInfoList always adds a
                // certificate row, this header is in practice always shown.
                if (orderData.isNotEmpty()) {
                    item {
                        sectionHeader(R.string.order_details)
                    }
                }
                itemsIndexed(orderData) { _, transactionInfo ->
                    transactionItem(transactionInfo)
                }

                item { sectionSpacer() }

                // Declared as var because it is replaced with the GST-styled label once the GST
                // start has passed.
                var amountString = buildAnnotatedString {
                    append(getString(R.string.amount_paid))
                }
                if (viewModel.isGstStartPassed()) {
                    val gstInclusive = getString(R.string.inclusive_of_gst)
                    val gstInfo = getString(R.string.amount_paid_inclusive_of_GST)
                    // the "inclusive of GST" part of the label is shown in a smaller font
                    val start = gstInfo.indexOf(gstInclusive)
                    // The styled span covers exactly the inclusive-of-GST substring. For example,
                    // if that text starts at index 12 and is 16 characters long, the span runs
                    // from 12 up to 28.
                    val end = gstInclusive.length + start
                    amountString = buildAnnotatedString {
                        append(gstInfo)
                        addStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Light), start, end)
                    }
                }

                // The amount row is omitted when formatting yields a blank string.
                val paidAmount = response.amount.formatLongCentsAsCurrency()
                if (!paidAmount.isBlank()) {
                    item {
                        amountItem(amountString, paidAmount)
                    }
                }

                // A disclaimer is fetched only for a non-zero, non-award amount. An amount of 0L
                // or an award order gives "", so no disclaimer item is emitted.
                val disclaimer = if (response.amount != 0L && !isRewardOrder) {
                    viewModel.getPaymentMidName()
                } else {
                    ""
                }
                if (!disclaimer.isBlank()) {
                    item {
                        ItemText(
                            text = disclaimer,
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.activity_vertical_margin))
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = dimensionResource(R.dimen.activity_vertical_margin)),
                            color = LocalAppColors.current.secondaryTextColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                }

                // When the GST label is shown, the list ends with two spacers instead of one.
                if (viewModel.isGstStartPassed()) {
                    item { sectionSpacer() }
                }

                item { sectionSpacer() }

            }
        }
    }

    /**
     * INITIATED and PENDING share the yellow pending pill, and NOT_REQUIRED is shown as redeemed
     * with the same colour as paid. Every other value, FAILED or any unrecognised string alike,
     * falls through to the error tag, the only branch that passes a third argument, true.
     */
    fun mapToStatusTag(paymentStatus: String): StatusTag {

        return when (paymentStatus) {
            PAYMENT_STATUS_SUCCESS -> StatusTag(
                getString(R.string.paid),
                ColorPalette.accent6
            )
            PAYMENT_STATUS_INITIATED, PAYMENT_STATUS_PENDING -> StatusTag(
                getString(R.string.payment_pending),
                ColorPalette.pillYellow
            )
            PAYMENT_STATUS_NOT_REQUIRED -> StatusTag(
                getString(R.string.redeemed),
                ColorPalette.accent6
            )
            else -> StatusTag(
                getString(R.string.payment_failed),
                ColorPalette.error,
                true
            )
        }
    }

    /**
     * Builds the order section in a fixed order: certificate ids, quantity, energy source, country
     * of origin, facility name, project name. Each field after the certificate ids is skipped when
     * it is null or blank.
     */
    private fun orderInfoList(response: RecOrderDetails): List<TransactionInfoItem> {

        val orderDataList = mutableListOf<TransactionInfoItem>()

        if (response.recIds.isNotEmpty()) {
            // Each certificate id gets its own row, and only the first row carries the visible
            // label (see getCertificationIdsLabel).
            response.recIds.forEachIndexed { index, certId ->
                toTransactionInfoItem(
                    label = getCertificationIdsLabel(response.certificationOrgName, index),
                    value = certId
                )?.let { orderDataList.add(it) }
            }
        } else {
            // With no ids, a single "-" row is added. "-" is not blank and the label is never
            // empty, so this row is never dropped.
            toTransactionInfoItem(
                label = getCertificationIdsLabel(response.certificationOrgName),
                value = "-"
            )?.let { orderDataList.add(it) }
        }

        // The unit is concatenated straight after the quantity's text, with no separator added
        // here.
        toTransactionInfoItem(
            R.string.quantity,
            value = response.quantity,
            unitString = getString(R.string.electric_gas_unit)
        )?.let { orderDataList.add(it) }

        toTransactionInfoItem(
            R.string.energy_source,
            value = response.energySource.capitalizeSegments("_")
        )?.let { orderDataList.add(it) }

        toTransactionInfoItem(
            R.string.country_of_origin,
            value = response.countryOfOrigin
        )?.let { orderDataList.add(it) }

        toTransactionInfoItem(
            R.string.facility_name,
            value = response.facilityName
        )?.let { orderDataList.add(it) }

        toTransactionInfoItem(
            R.string.project_name,
            value = response.projectName
        )?.let { orderDataList.add(it) }

        return orderDataList
    }

    /**
     * For index 0 the label is the organisation name, a space, then the certificate-id string, or
     * just the certificate-id string when the name is blank. Any later index uses the blank string
     * resource. So three ids give the labels: full label, blank, blank.
     */
    private fun getCertificationIdsLabel(certOrgName: String, index: Int = 0): String {
        return if (index == 0) {
            certOrgName.takeIf { !it.isBlank() }?.let {
                "$it ${getString(R.string.certificate_id)}"
            } ?: getString(R.string.certificate_id)
        } else {
            getString(R.string.blank)
        }
    }

    /**
     * Builds the payment section rows in display order: created date, payment method, promo block,
     * then the order id.
     */
    private fun paymentInfoList(response: RecOrderDetails): List<TransactionInfoItem> {

        val paymentInfo = mutableListOf<TransactionInfoItem>()

        // createdAt is converted from DATE_INPUT_FORMAT to DATE_FORMAT_DATE_WITH_TIME before
        // display.
        toTransactionInfoItem(
            R.string.created_at,
            value = DateTextUtils.reformatUtcString(
                response.createdAt,
                DATE_INPUT_FORMAT,
                DATE_FORMAT_DATE_WITH_TIME
            )
        )?.let { paymentInfo.add(it) }

        toTransactionInfoItem(
            R.string.paid_via,
            value = response.paidVia
        )?.let { paymentInfo.add(it) }

        // total cost and discount are only listed when a promo code was used
        toTransactionInfoItem(
            R.string.promo_code,
            value = response.promoCode
        )?.let { promoItem ->
            paymentInfo.add(promoItem)

            // These two rows live inside the promo let, so they are skipped whenever the promo
            // code is null or blank.
            toTransactionInfoItem(
                R.string.total_cost,
                value = response.totalCost.formatLongCentsAsCurrency()
            )?.let { paymentInfo.add(it) }

            toTransactionInfoItem(
                R.string.discount,
                value = (-response.discountInCents).formatLongCentsAsCurrency()
            )?.let { paymentInfo.add(it) }
        }

        toTransactionInfoItem(
            R.string.bolt_order_id,
            value = response.boltOrderId
        )?.let { paymentInfo.add(it) }

        return paymentInfo

    }

    /**
     * Returns null, so the caller skips the row, when value is null or its toString is blank. A
     * positive labelResId wins over label; otherwise label is used. The shown value is value's
     * text followed by unitString, and valueAlignment is passed through unchanged. For example, 0L
     * becomes "0", which is not blank, so the row is kept.
     */
    private fun <T> toTransactionInfoItem(
        @StringRes labelResId: Int = 0,
        label: String = "",
        value: T? = null,
        valueAlignment: Int = 1,
        unitString: String = ""
    ): TransactionInfoItem? {
        return value?.takeIf { !it.toString().isBlank() }?.let {
            TransactionInfoItem(
                labelResId.takeIf { it > 0 }?.let { getString(it) } ?: label,
                "$it$unitString",
                valueAlignment
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // let returns Unit, which is non-null, so the elvis branch runs only when the argument is
        // absent or blank, and then the host activity finishes instead of loading nothing.
        arguments?.getString(ARG_BOLT_ORDER_ID)?.takeIf { !it.isBlank() }?.let {
            boltOrderId = it
        } ?: activity?.finish()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar title effect is reapplied when returning to this
        // screen.
        createFakeToolbarOverlayEffect(R.string.title)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.run {
            // Starts the load using the id captured in onCreate. The result reaches the UI through
            // billState, which ContainerContent observes.
            retrieveOrderDetails(boltOrderId)
            billState.observe(viewLifecycleOwner) { response ->
                response.type == PAYMENT_TYPE_AWARD
            }
        }
    }

    companion object {

        /**
         * Puts the id under ARG_BOLT_ORDER_ID, the key onCreate reads. A blank id here leads
         * onCreate to finish the activity.
         */
        fun newInstance(boltOrderId: String): RecTransactionDetailsFragmentV2 {
            val arg = Bundle()
            arg.putString(ARG_BOLT_ORDER_ID, boltOrderId)
            return RecTransactionDetailsFragmentV2().apply {
                arguments = arg
            }
        }

        /**
         * The argument key shared by newInstance and onCreate; both must use the same key.
         */
        private const val ARG_BOLT_ORDER_ID = "args_bolt_order_id"

        /**
         * The parse and display patterns used for the created-at row in paymentInfoList.
         */
        private const val DATE_INPUT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val DATE_FORMAT_DATE_WITH_TIME = "d MMM yyyy, h:mma"
        private const val DEFAULT_VALUE = ""
        /**
         * Status strings matched against paymentStatus in mapToStatusTag. PAYMENT_TYPE_AWARD is
         * compared against the response type.
         */
        const val PAYMENT_STATUS_INITIATED = "INITIATED"
        const val PAYMENT_STATUS_PENDING = "PENDING"
        const val PAYMENT_STATUS_NOT_REQUIRED = "NOT_REQUIRED"
        const val PAYMENT_STATUS_SUCCESS = "SUCCESS"
        const val PAYMENT_STATUS_FAILED = "FAILED"
        const val PAYMENT_TYPE_AWARD = "AWARD"
    }
}
