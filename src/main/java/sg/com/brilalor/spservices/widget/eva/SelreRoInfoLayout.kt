/*
 * Shows charger details, pricing and idle-fee terms on an inflated card, with views and text
 * chosen by the driver's pricing tier. The constructor inflates the card, looks up every child
 * view and wires the three info icons to the callback properties. Callers then pass a model to
 * setData, which first fills the location, type and reward fields, and then sends the model to one
 * per-tier method. Each per-tier method shows or hides view groups, and most of them share
 * setChargingRate and setIdleFee. Bold prefixes are built as spans whose end index is derived from
 * the formatted value's length.
 */
package sg.com.brilalor.spservices.widget.eva

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.SelreRoInfoLayoutBinding
import app.selrero.SelreRoInfoUiModel
import app.selrero.IdleFeeUiModel
import app.selrero.PricingTier
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CustomTypefaceForSpan
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.SpanUtils
import app.util.ViewUtils

class SelreRoInfoLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Filled once in init from views found by hand; every method below reads views only through
     * it.
     */
    private lateinit var binding: SelreRoInfoLayoutBinding

    /**
     * Fired by both the charging-rate and the grace-period info icons.
     */
    var onChargingFeeInfoClicked: (() -> Unit)? = null
    var onExcessFeeInfoClicked: (() -> Unit)? = null
    /**
     * Fired before the icon-specific callback on all three info icons.
     */
    var onAnyInfoClicked: (() -> Unit)? = null

    init {
        // Inflated with attachToRoot false and then added, so the inflated root itself is the
        // card.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_ev_charger_info, this, false)
        addView(root)

        // Looks up a child view that the layout must contain, failing on the first one that is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val barrier: Barrier = findRequiredView(R.id.barrier)
        val chargerType: SpTextView = findRequiredView(R.id.chargerType)
        val chargingLimitHeader: SpTextView = findRequiredView(R.id.chargingLimitHeader)
        val chargingRate: SpTextView = findRequiredView(R.id.chargingRate)
        val chargingRateGroup: Group = findRequiredView(R.id.chargingRateGroup)
        val chargingRateHeader: SpTextView = findRequiredView(R.id.chargingRateHeader)
        val chargingRateInfo: ImageView = findRequiredView(R.id.chargingRateInfo)
        val chargingRateLimitContainer: ConstraintLayout = findRequiredView(R.id.chargingRateLimitContainer)
        val divider: View = findRequiredView(R.id.divider)
        val excessChargeHeader: SpTextView = findRequiredView(R.id.excessChargeHeader)
        val excessRate: SpTextView = findRequiredView(R.id.excessRate)
        val excessRateInfo: ImageView = findRequiredView(R.id.excessRateInfo)
        val fleetMessage: SpTextView = findRequiredView(R.id.fleetMessage)
        val gracePeriod: SpTextView = findRequiredView(R.id.gracePeriod)
        val gracePeriodHeader: SpTextView = findRequiredView(R.id.gracePeriodHeader)
        val gracePeriodInfo: ImageView = findRequiredView(R.id.gracePeriodInfo)
        val guideline: Guideline = findRequiredView(R.id.guideline)
        val idleFeeContainer: ConstraintLayout = findRequiredView(R.id.idleFeeContainer)
        val idleFeeGuideline: Guideline = findRequiredView(R.id.idleFeeGuideline)
        val idleFeeHeader: SpTextView = findRequiredView(R.id.idleFeeHeader)
        val idleFeeRate: SpTextView = findRequiredView(R.id.idleFeeRate)
        val image: ImageView = findRequiredView(R.id.image)
        val leafContainer: ConstraintLayout = findRequiredView(R.id.leafContainer)
        val leafCount: SpTextView = findRequiredView(R.id.leafCount)
        val leafStep: SpTextView = findRequiredView(R.id.leafStep)
        val location: SpTextView = findRequiredView(R.id.location)
        val quotaGroup: Group = findRequiredView(R.id.quotaGroup)
        val quotaInfo: SpTextView = findRequiredView(R.id.quotaInfo)
        val tariffRate: SpTextView = findRequiredView(R.id.tariffRate)

        // The cast requires the layout's root to be a CardView, or construction fails here.
        binding = SelreRoInfoLayoutBinding(
            root as CardView,
            barrier,
            chargerType,
            chargingLimitHeader,
            chargingRate,
            chargingRateGroup,
            chargingRateHeader,
            chargingRateInfo,
            chargingRateLimitContainer,
            divider,
            excessChargeHeader,
            excessRate,
            excessRateInfo,
            fleetMessage,
            gracePeriod,
            gracePeriodHeader,
            gracePeriodInfo,
            guideline,
            idleFeeContainer,
            idleFeeGuideline,
            idleFeeHeader,
            idleFeeRate,
            image,
            leafContainer,
            leafCount,
            leafStep,
            location,
            quotaGroup,
            quotaInfo,
            tariffRate,
        )

        ViewUtils.setOnClick(chargingRateInfo) {
            onAnyInfoClicked?.invoke()
            onChargingFeeInfoClicked?.invoke()
        }
        ViewUtils.setOnClick(binding.excessRateInfo) {
            onAnyInfoClicked?.invoke()
            onExcessFeeInfoClicked?.invoke()
        }

        // The grace-period icon fires the same charging-fee callback as the charging-rate icon,
        // not a callback of its own.
        ViewUtils.setOnClick(binding.gracePeriodInfo) {
            onAnyInfoClicked?.invoke()
            onChargingFeeInfoClicked?.invoke()
        }
    }

    /**
     * Runs first for every tier, before any tier-specific layout.
     */
    private fun setChargerInfo(chargerInfo: SelreRoInfoUiModel) {
        binding.location.text = chargerInfo.location
        binding.chargerType.text = chargerInfo.chargerType

        // The leaf container is only made visible here, and only when the model has a reward.
        chargerInfo.reward?.let { reward ->
            binding.leafContainer.visibility = View.VISIBLE
            binding.leafCount.text = context.getString(R.string.leaves_earned, reward.leaves)
            binding.leafStep.text = reward.stepInfo
        }
    }

    /**
     * Styles the leading rate inside the formatted charging-rate string with a medium font,
     * charcoal grey and 14 dp. The span runs from 0 to rate.length + 1, which assumes the string
     * resource starts with the rate. For example, rate "0.55" gives span 0..5, covering the four
     * rate characters plus one more.
     */
    private fun setChargingRate(rate: String) {
        binding.chargingRate.text = SpannableString(context.getString(R.string.charging_rate, rate)).apply {
            // Used only to hold the style values. The three spans below are built from its fields.
            val span = CustomTypefaceForSpan(
                context,
                R.font.geomanist_medium,
                14f,
                R.color.charcoal_grey,
                0,
                rate.length + 1,
            )
            val typeface = ResourcesCompat.getFont(span.context, span.fontFamily)
            setSpan(
                SpanUtils.TypefaceSpan2(typeface),
                span.startIndex,
                span.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(span.context, span.foregroundColor)),
                span.startIndex,
                span.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The true flag makes the 14 a dp size, not a pixel size.
            setSpan(
                AbsoluteSizeSpan(span.size.toInt(), true),
                span.startIndex,
                span.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Shows the charging rate and idle fee, plus the standard tariff struck through beside them,
     * and hides the quota views.
     */
    private fun setDiscountedUi(chargerInfo: SelreRoInfoUiModel) {
        setChargingRate(chargerInfo.chargingRate)
        setIdleFee(chargerInfo.idleFee)

        // tariff rate
        ViewUtils.setVisible(binding.tariffRate, true)
        binding.tariffRate.text = context.getString(R.string.standard_rate_without_promo, chargerInfo.tariffRate)
        // Adds the strike-through flag with OR so that the view's other paint flags are kept.
        binding.tariffRate.paintFlags = binding.tariffRate.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // quota
        ViewUtils.setVisible(binding.quotaGroup, false)
    }

    /**
     * Serves both the FREE and FLEET tiers. A non-empty charging rate is shown as usual. An empty
     * one hides the rate group and shows the fleet message instead.
     */
    private fun setFreeUi(chargerInfo: SelreRoInfoUiModel) {
        setIdleFee(chargerInfo.idleFee)

        // quota part
        ViewUtils.setVisible(binding.quotaGroup, false)
        if (chargerInfo.chargingRate.isNotEmpty()) {
            setChargingRate(chargerInfo.chargingRate)
        } else {
            ViewUtils.setVisible(binding.chargingRateGroup, false)
            binding.fleetMessage.text = chargerInfo.fleetMessage
        }
    }

    /**
     * Hides the idle-fee container before the null check, so a null model also clears what an
     * earlier setData call showed.
     */
    private fun setIdleFee(idleFeeUiModel: IdleFeeUiModel?) {
        binding.idleFeeContainer.visibility = View.GONE
        if (idleFeeUiModel == null) {
            return
        }
        binding.idleFeeContainer.visibility = View.VISIBLE
        binding.idleFeeRate.text =
            SpannableString(context.getString(R.string.idle_fee_rate, idleFeeUiModel.idleFeeValue, idleFeeUiModel.idleFeeStepUnit)).apply {
                // Bolds the fee value plus one following character. For example, idleFeeValue
                // "0.20" bolds indices 0..5.
                SpanUtils.applyBoldSpan(
                    CustomTypefaceForSpan(
                        context,
                        R.font.geomanist_medium,
                        14f,
                        R.color.charcoal_grey,
                        0,
                        idleFeeUiModel.idleFeeValue.length + 1
                    ),
                    this
                )
            }

        binding.gracePeriod.text =
            SpannableString(
                context.getString(
                    R.string.idle_fee_grace_info,
                    idleFeeUiModel.gracePeriodValue,
                    idleFeeUiModel.gracePeriodUnit,
                )
            ).apply {
                // Unlike the other spans, this one ends at the value's length with no +1. For
                // example, gracePeriodValue "15" bolds only indices 0..2.
                SpanUtils.applyBoldSpan(
                    CustomTypefaceForSpan(
                        context,
                        R.font.geomanist_medium,
                        14f,
                        R.color.charcoal_grey,
                        0,
                        idleFeeUiModel.gracePeriodValue.length
                    ),
                    this
                )
            }
    }

    /**
     * PUBLIC tier: charging rate and idle fee are shown, and quota views are hidden.
     */
    private fun setPublicDriverUi(chargerInfo: SelreRoInfoUiModel) {
        setChargingRate(chargerInfo.chargingRate)
        setIdleFee(chargerInfo.idleFee)
        ViewUtils.setVisible(binding.quotaGroup, false)
    }

    /**
     * SUBSCRIBER tier: hides the charging-rate group and its header, then shows the quota group
     * with the available quota and the excess rate.
     */
    private fun setQuotaUi(chargerInfo: SelreRoInfoUiModel) {
        // charging rate
        setIdleFee(chargerInfo.idleFee)
        ViewUtils.setVisible(binding.chargingRateGroup, false)
        ViewUtils.setVisible(binding.chargingRateHeader, false)

        // quota part
        ViewUtils.setVisible(binding.quotaGroup, true)
        // With no userQuota the method stops here, after the quota group has already been made
        // visible, and the quota and excess texts keep whatever they held before.
        val quota = chargerInfo.userQuota ?: return
        // available quota
        binding.quotaInfo.text =
            SpannableString(context.getString(R.string.you_have_available_quota, quota.availableQuota, quota.totalQuota)).apply {
                // Bolds the text before the first "/" in the formatted quota string. The colour is
                // red when the available quota parses to 10 or less. A non-numeric value counts as
                // 0, so it also turns red. For example, "8" gives red and "25" gives charcoal
                // grey.
                SpanUtils.applyBoldSpan(
                    CustomTypefaceForSpan(
                        context,
                        R.font.geomanist_medium,
                        14f,
                        (if ((quota.availableQuota.toIntOrNull() ?: 0) <= 10) R.color.red else R.color.charcoal_grey),
                        0,
                        indexOf("/")
                    ),
                    this
                )
            }

        // excess fee
        binding.excessRate.text =
            SpannableString(context.getString(R.string.excess_rate, quota.excessRate, quota.unit)).apply {
                // Bolds the excess rate plus one following character, as in setChargingRate. For
                // example, "0.60" bolds indices 0..5.
                SpanUtils.applyBoldSpan(
                    CustomTypefaceForSpan(
                        context,
                        R.font.geomanist_medium,
                        14f,
                        R.color.charcoal_grey,
                        0,
                        quota.excessRate.length + 1
                    ),
                    this
                )
            }
    }

    /**
     * Entry point for callers. The charger info is filled before the tier branch, and each branch
     * only shows or hides the views it handles.
     */
    fun setData(model: SelreRoInfoUiModel) {
        setChargerInfo(model)
        when (model.driverType) {
            PricingTier.PUBLIC -> setPublicDriverUi(model)
            PricingTier.DISCOUNTED -> setDiscountedUi(model)
            // FREE and FLEET share a single layout path, which differs only in whether a charging
            // rate is present.
            PricingTier.FREE, PricingTier.FLEET -> setFreeUi(model)
            PricingTier.SUBSCRIBER -> setQuotaUi(model)
        }
    }
}
