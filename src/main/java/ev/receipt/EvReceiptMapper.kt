/*
 * Builds the receipt view model for one charging session from the server receipt and an optional
 * saved-card response. buildReceipt fills three sections in order. The header holds source, type
 * and a status colour. The line items are collected through the addRow extension, which drops
 * blank values. The payment info is shaped by the receipt-v2 toggle, the total amount and the
 * transaction status. Owner details, when present, are joined into a GST text block. All display
 * text comes from the injected string resolver, and the payment reference comes from a stored
 * preference.
 */
package ev.receipt

import app.analytics.StringResolver
import app.domain.AppStateProvider
import app.ev.model.EvCreditCardInfo
import app.ev.model.ReceiptHeader
import app.ev.model.ReceiptLineItem
import app.ev.model.ReceiptModel
import app.ev.model.ReceiptPaymentInfo
import app.util.DateTextUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.EvChargingReceiptV2
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.ev.EvSubscriptionCreditCardResponse
import java.util.Locale
import java.util.concurrent.TimeUnit

class EvReceiptMapper(
    val stringProvider: StringResolver,
    val appConfigManager: AppStateProvider,
    val featureToggleManager: FeatureToggleManager,
) {

    /**
     * Null, non-numeric and zero or negative strings all count as not positive: "0.00" and "abc"
     * give false, while "1.5" gives true.
     */
    fun isPositiveAmount(amount: String?): Boolean =
        (amount?.toDoubleOrNull() ?: 0.0) > 0.0

    // formattingType: 0 = plain value, 1 = formatted rate, 2 = value followed by unit
    fun MutableList<ReceiptLineItem>.addRow(
        titleResId: Int,
        value: String?,
        formattingType: Int = 0,
        formattingUnit: String = "",
    ) {
        // A null or blank value adds no row at all, so optional fields such as an unparseable
        // duration or a missing card simply drop out of the receipt.
        if (value.isNullOrBlank()) return
        val text = when (formattingType) {
            1 -> stringProvider.getStringFormatted(R.string.ev_paid_ev_fleet_quota_amount_format, value, formattingUnit)
            // For example, value "12.5" with unit "kWh" gives "12.5 kWh".
            2 -> "$value $formattingUnit"
            else -> value
        }
        add(ReceiptLineItem(stringProvider.getString(titleResId), text))
    }

    /**
     * Reads the stored EV mid-name preference and wraps it in the payment reference text used by
     * the payment-info branches below.
     */
    fun paymentMidName(): String =
        stringProvider.getStringFormatted(R.string.payment_mid_name, appConfigManager.preferences.readString("payment_config_mid_name_ev"))

    fun buildReceipt(
        evChargingReceipt: EvChargingReceiptV2,
        creditCardResponse: EvSubscriptionCreditCardResponse?,
    ): ReceiptModel {
        val receiptModel = ReceiptModel()

        // A receipt with a quota is labelled as plan-sourced; one without a quota is labelled as
        // option-sourced.
        val sourceText = if (evChargingReceipt.quota != null) stringProvider.getString(R.string.ev_history_detail_source_plan)
                        else stringProvider.getString(R.string.ev_history_detail_source_option)
        val typeText = stringProvider.getStringFormatted(
            R.string.ev_history_detail_transaction_type_value,
            evChargingReceipt.connectorPowerType.orEmpty(), evChargingReceipt.maxElectricPower.orEmpty(),
        )
        val header = ReceiptHeader(sourceText, typeText)

        // Statuses not listed here leave the header's status text and colour at their defaults;
        // only Error or Failed turns on show-more.
        when (evChargingReceipt.transactionStatus) {
            "Paid" -> {
                header.status = stringProvider.getString(R.string.paid)
                header.statusColor = R.color.chart_mint
            }
            "Error", "Failed" -> {
                header.status = stringProvider.getString(R.string.failed)
                header.statusColor = R.color.suspended_red_text
                header.displayShowMore = true
            }
            "Pending", "PendingQuotaDeduction" -> {
                header.status = stringProvider.getString(R.string.pending_capital)
                header.statusColor = R.color.bright_orange
            }
        }
        receiptModel.header = header

        val lineItems = mutableListOf<ReceiptLineItem>()
        // This unit is shared by the consumption, quota and rate rows, and falls back to the
        // credit-unit string when the receipt gives none.
        val unit = evChargingReceipt.consumptionUnit ?: stringProvider.getString(R.string.ev_fleet_credit_unit)

        lineItems.addRow(
            R.string.history_detail_charge_date,
            DateTextUtils.reformatUtcString(evChargingReceipt.startAt, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy, h:mm a"),
        )

        // Without a saved-card response, one is built from the receipt's own card, with the scheme
        // upper-cased so it can match CardScheme labels.
        val creditCardResp = creditCardResponse ?: EvSubscriptionCreditCardResponse(
            maskedNumber = evChargingReceipt.card?.number,
            scheme = evChargingReceipt.card?.scheme.orEmpty().uppercase(),
        )
        val evCard: EvCreditCardInfo? = with(creditCardResp) {
            // A card is produced only when both masked number and scheme are non-blank; a scheme
            // matching no label becomes OTHERS.
            if (!maskedNumber.isNullOrBlank() && !scheme.isNullOrBlank()) {
                EvCreditCardInfo(
                    maskedNumber = maskedNumber.orEmpty(),
                    scheme = EvCreditCardInfo.CardScheme.values().firstOrNull { it.label == scheme } ?: EvCreditCardInfo.CardScheme.OTHERS,
                )
            } else null
        }
        lineItems.addRow(
            titleResId = R.string.ev_history_detail_payment_method,
            value = evCard?.takeIf { it.maskedNumber.isNotBlank() }?.let {
                // Shows the scheme label and the last four characters of the masked number, taken
                // from lastIndex minus 3 through lastIndex, so "xxxx1234" shows "1234".
                stringProvider.getStringFormatted(
                    R.string.ev_payment_method_card,
                    it.scheme.label,
                    it.maskedNumber.substring(it.maskedNumber.length - 4..it.maskedNumber.lastIndex),
                )
            }
        )

        // The same order id is labelled as a transaction number when the total is positive, and as
        // a pending-payment number otherwise.
        if (isPositiveAmount(evChargingReceipt.totalAmount)) {
            lineItems.addRow(R.string.ev_history_detail_transaction_no, evChargingReceipt.orderId)
        } else {
            lineItems.addRow(R.string.pending_payment_history_transaction_no, evChargingReceipt.orderId)
        }
        lineItems.addRow(R.string.ev_history_detail_location, evChargingReceipt.locationAddress)

        val startDate = DateTextUtils.parseIso8601(evChargingReceipt.startAt)
        val endDate = DateTextUtils.parseIso8601(evChargingReceipt.endAt)
        // Splits the elapsed time into whole hours and leftover minutes. For example, 5,400,000 ms
        // gives 1 hour and 90 − 60 = 30 minutes, which is "1h 30m". If either date fails to parse,
        // the empty string makes addRow skip the row.
        val duration = if (startDate != null && endDate != null) {
            val millis = endDate.time - startDate.time
            String.format(
                Locale.US, "%dh %dm",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
            )
        } else ""
        lineItems.addRow(R.string.history_detail_duration, duration)
        lineItems.addRow(R.string.ev_history_detail_total_consumption, evChargingReceipt.totalEnergy, 2, unit)

        // The voucher amount is shown with the voucher type as its unit, or with the credit-unit
        // string when the type is null.
        evChargingReceipt.voucher?.let { voucher ->
            lineItems.addRow(
                R.string.ev_history_detail_voucher_used,
                voucher.value, 2,
                voucher.type ?: stringProvider.getString(R.string.ev_fleet_credit_unit),
            )
        }

        evChargingReceipt.quota?.let { quota ->
            val status = evChargingReceipt.transactionStatus

            val quotaItems = mutableListOf<ReceiptLineItem>()
            val planQuotaTitle = stringProvider.getString(R.string.ev_history_detail_plan_qouta)
            val excessQuotaTitle = stringProvider.getString(R.string.charging_plans_excess_quota)
            val excessRateTitle = stringProvider.getString(R.string.ev_history_detail_excess_rate)

            // While quota deduction is pending, all three quota rows show not-available text in
            // pepper colour. Otherwise each row appears only when its field is non-blank.
            if (status == "PendingQuotaDeduction") {
                val naText = stringProvider.getString(R.string.account_not_available)
                quotaItems.add(ReceiptLineItem(label = planQuotaTitle, value = naText, valueColor = R.color.pepper))
                quotaItems.add(ReceiptLineItem(label = excessQuotaTitle, value = naText, valueColor = R.color.pepper))
                quotaItems.add(ReceiptLineItem(label = excessRateTitle, value = naText, valueColor = R.color.pepper))
            } else {
                quota.actualDeduction?.takeIf { it.isNotBlank() }?.let {
                    quotaItems.add(ReceiptLineItem(label = planQuotaTitle, value = "$it $unit"))
                }
                quota.excessUsage?.takeIf { it.isNotBlank() }?.let {
                    quotaItems.add(ReceiptLineItem(label = excessQuotaTitle, value = "$it $unit"))
                }
                quota.excessRate?.takeIf { it.isNotBlank() }?.let {
                    quotaItems.add(ReceiptLineItem(
                        label = excessRateTitle,
                        value = stringProvider.getStringFormatted(R.string.ev_paid_ev_fleet_quota_amount_format, it, unit),
                    ))
                }
            }
            // Quota rows are placed after the voucher row and before the rate rows.
            lineItems.addAll(quotaItems)
        }

        // Each rate row appears only for a positive rate and uses the rate format with the shared
        // unit.
        if (isPositiveAmount(evChargingReceipt.publicRate)) {
            lineItems.addRow(R.string.ev_history_detail_charge_rate, evChargingReceipt.publicRate, 1, unit)
        }
        if (isPositiveAmount(evChargingReceipt.discountedRate)) {
            lineItems.addRow(R.string.ev_history_detail_discounted_rate, evChargingReceipt.discountedRate, 1, unit)
        }

        receiptModel.items = lineItems

        val paymentInfo = ReceiptPaymentInfo()
        // In the v2 layout, the order of the when branches matters. A PendingQuotaDeduction
        // receipt with a positive total still shows paying-via-plan and no amount.
        if (featureToggleManager.isReceiptV2Enabled()) {
            when {
                evChargingReceipt.transactionStatus == "PendingQuotaDeduction" -> {
                    paymentInfo.noPayment = true
                    paymentInfo.payReference = paymentMidName()
                    paymentInfo.paymentMessage = stringProvider.getString(R.string.ev_msg_paying_via_plan)
                }
                isPositiveAmount(evChargingReceipt.totalAmount) -> {
                    paymentInfo.payReference = paymentMidName()
                    paymentInfo.amount = stringProvider.getStringFormatted(
                        R.string.ev_history_detail_total_amount_value, evChargingReceipt.totalAmount.orEmpty(),
                    )
                    // Any non-blank owner GST number marks the amount as GST-inclusive.
                    if (!evChargingReceipt.owner?.gstNumber.isNullOrBlank()) {
                        paymentInfo.inclusiveOfGst = true
                    }
                    // The sub-total and idle-fee lines need the charging-cost toggle and a
                    // positive value each; either can appear without the other.
                    if (featureToggleManager.isChargingCostEnabled()) {
                        if (isPositiveAmount(evChargingReceipt.totalChargingCost)) {
                            paymentInfo.subTotal = stringProvider.getStringFormatted(
                                R.string.ev_history_detail_total_amount_value, evChargingReceipt.totalChargingCost.orEmpty(),
                            )
                        }
                        if (isPositiveAmount(evChargingReceipt.totalParkingCost)) {
                            paymentInfo.idleFee = stringProvider.getStringFormatted(
                                R.string.ev_history_detail_total_amount_value, evChargingReceipt.totalParkingCost.orEmpty(),
                            )
                        }
                    }
                }
                else -> {
                    paymentInfo.noPayment = true
                    // The payer is the quota's non-blank paidBy if present. Otherwise it is the
                    // fleet name when the fleet is sponsored, and an empty fleet name still counts
                    // as a payer. When neither applies, the no-bill message is used.
                    val payerName = evChargingReceipt.quota?.paidBy?.takeIf { it.isNotBlank() }
                        ?: if (evChargingReceipt.fleet?.isSponsored == true) evChargingReceipt.fleet?.name.orEmpty()
                        else null
                    paymentInfo.paymentMessage = if (payerName != null) {
                        stringProvider.getStringFormatted(R.string.ev_msg_paid_via_fleet_message, payerName)
                    } else {
                        stringProvider.getString(R.string.ev_msg_no_bill_message)
                    }
                }
            }
        } else {
            // The legacy layout shows an amount only when the total is present and positive and
            // the status is not PendingQuotaDeduction. It never shows a sub-total or idle fee.
            val totalAmount = evChargingReceipt.totalAmount
            if (totalAmount != null && evChargingReceipt.transactionStatus != "PendingQuotaDeduction" && isPositiveAmount(totalAmount)) {
                paymentInfo.payReference = paymentMidName()
                paymentInfo.amount = stringProvider.getStringFormatted(
                    R.string.ev_history_detail_total_amount_value, totalAmount,
                )
                if (!evChargingReceipt.owner?.gstNumber.isNullOrBlank()) {
                    paymentInfo.inclusiveOfGst = true
                }
            } else {
                // Pending quota deduction keeps the payment reference and shows paying-via-plan;
                // every other unpaid case shows only the no-bill message.
                paymentInfo.noPayment = true
                if (evChargingReceipt.transactionStatus == "PendingQuotaDeduction") {
                    paymentInfo.payReference = paymentMidName()
                    paymentInfo.paymentMessage = stringProvider.getString(R.string.ev_msg_paying_via_plan)
                } else {
                    paymentInfo.paymentMessage = stringProvider.getString(R.string.ev_msg_no_bill_message)
                }
            }
        }
        receiptModel.paymentInfo = paymentInfo

        // Name and address are each followed by a newline, then the GST line is added, with blank
        // parts skipped. An owner whose fields are all blank still sets gstInfo, to an empty
        // string.
        evChargingReceipt.owner?.let { owner ->
            val builder = StringBuilder()
            owner.name?.takeIf { it.isNotBlank() }?.let {
                builder.append(it)
                builder.append("\n")
            }
            owner.address?.takeIf { it.isNotBlank() }?.let {
                builder.append(it)
                builder.append("\n")
            }
            owner.gstNumber?.takeIf { it.isNotBlank() }?.let {
                builder.append(stringProvider.getStringFormatted(R.string.gst_number_receipt, it))
            }
            receiptModel.gstInfo = builder.toString()
        }

        return receiptModel
    }
}
