package ev.receipt

import app.analytics.StringResolver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.ev.EvPlanSubscription
import sg.com.brilalor.spservices.model.ev.EvSubscriptionOrderResponse
import sg.com.brilalor.spservices.model.ev.ExcessFee

/**
 * The texts of the EV subscription screens: prices, excess-fee lines, sponsor names, and the
 * card-issuer page of an order.
 */
class EvTextFormatter(
    val resolver: StringResolver,
    val featureToggleManager: FeatureToggleManager,
) {

    /** The 3-D Secure page that completes an order; null when the answer carries none. */
    fun getOrderHtml(response: EvSubscriptionOrderResponse?): String? =
        response?.htmlContent?.takeIf { it.isNotBlank() }

    /** A price with the currency sign, or "" when there is none. */
    fun getEmptyOrFormatted(value: String?): String =
        if (value.isNullOrBlank()) "" else resolver.getString(R.string.dollar) + value

    /** The excess-fee line of a plan, or "" when the plan has no excess fee. */
    fun getExcessFeeText(excessFee: ExcessFee?, excessFeeRule: String?): String {
        val value = excessFee?.valueInclGst
        return if (value.isNullOrBlank()) "" else resolver.getStringFormatted(R.string.excess_fee_message, getFixedOrExternalFeeText(value, excessFeeRule))
    }

    /** A fixed excess fee is a price; any other rule charges the charger's own rate. */
    fun getFixedOrExternalFeeText(value: String?, excessFeeRule: String?): String =
        if (excessFeeRule == FIXED) getEmptyOrFormatted(value)
        else resolver.getStringFormatted(R.string.standard_rate_without_promo, getEmptyOrFormatted(value))

    /** True while the subscription's latest card enrolment (a card change) is still pending. */
    fun isCardEnrolmentPending(subscription: EvPlanSubscription): Boolean =
        subscription.cardEnrolments?.firstOrNull()?.status == PENDING

    /** The text [resId] around [value], or "" when there is no value. */
    fun getFormattedText(value: String?, resId: Int): String =
        if (value.isNullOrBlank()) "" else resolver.getStringFormatted(resId, value)

    companion object {
        private const val FIXED = "FIXED"
        private const val PENDING = "PENDING"
    }
}
