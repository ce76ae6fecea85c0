/*
 * Renders one reward card by inflating a card layout in the initializer, resolving its required
 * children into a binding, and then filling that binding from a TaltaniaRewardUiModel. setDetails
 * is the normal path. It loads the logo from imageUrl with Picasso, writes the title, merchant
 * name, expiry and CTA label, and picks accessibility descriptions by rewardStatus.
 * setClaimedExpiredDetails instead fades and greys the card, hides the expiry view, removes
 * elevation and always uses the redeemed descriptions. Every content description is a string
 * resource formatted with the model's testItemPosition.
 */
package sg.com.brilalor.spservices.uistate.greenup

import taltania.reward.TaltaniaRewardUiModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.binding.BindingAdapters
import com.squareup.picasso.Picasso
import app.databinding.StatusCardBinding
import app.util.ViewUtils.setVisible
import imagefilters.ExpiredLogoTransform
import imaging.LogoCropTransform
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Card that shows one reward, inflated from item_taltania_voucher. Each set call overwrites the
 * texts, the logo and the content descriptions.
 */
class TaltaniaVoucherView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Assigned once in init, and every setter reaches the child views through it; a missing child
     * makes the constructor throw, so a constructed view always has a binding.
     */
    lateinit var binding: StatusCardBinding

    init {
        val view: View
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added with addView, so the inflated root
        // becomes a child of this frame.
        view = inflater.inflate(R.layout.item_taltania_voucher, this, false)
        addView(view)
        // Looks up each required child view and fails on the first one that is missing
        binding = run bind@{
            // missingId is updated just before each lookup, so when a lookup returns null it still
            // holds that view's id; if logo is absent, for example, missingId is R.id.logo and the
            // exception names that resource.
            var missingId = R.id.cta
            val cta = ViewBindings.findChildViewById<SpTextView>(view, R.id.cta)
            if (cta != null) {
                missingId = R.id.guideline
                val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                if (guideline != null) {
                    missingId = R.id.logo
                    val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
                    if (logo != null) {
                        missingId = R.id.merchant
                        val merchant = ViewBindings.findChildViewById<SpTextView>(view, R.id.merchant)
                        if (merchant != null) {
                            missingId = R.id.textViewValidTime
                            val textViewValidTime =
                                ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewValidTime)
                            if (textViewValidTime != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<SpTextView>(view, R.id.title)
                                if (title != null) {
                                    // Reached only when all six lookups succeeded; the root is
                                    // cast to CardView, so a layout with another root type throws
                                    // ClassCastException here instead of the message below.
                                    return@bind StatusCardBinding(
                                        view as CardView,
                                        cta,
                                        guideline,
                                        logo,
                                        merchant,
                                        textViewValidTime,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached on the first null lookup; getResourceName turns the id into its full
            // resource name for the exception text.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Serves both CLAIM_NEXT_MONTH and ACTIVE; each of four views gets its own string formatted
     * with testItemPosition, so each card's descriptions carry its position.
     */
    private fun setAvailableRewardsContentDescription(model: TaltaniaRewardUiModel) {
        (binding.imageView as ImageView).contentDescription =
            context.getString(
                2131891458,
                model.testItemPosition
            )
        // Type of reward identifier
        (binding.secondaryView as SpTextView).contentDescription =
            context.getString(
                2131891459,
                model.testItemPosition
            )
        // Reward merchant related identifier
        (binding.titleText as SpTextView).contentDescription =
            context.getString(
                2131891457,
                model.testItemPosition
            )
        // Status identifier or CTA
        binding.messageText.contentDescription =
            if (model.ctaLabel == context.getString(2131886449)) {
                // Chosen only when ctaLabel equals that one string resource exactly; any other
                // label takes the else branch.
                context.getString(
                    2131891456,
                    model.testItemPosition
                )
            } else {
                context.getString(
                    2131891461,
                    model.testItemPosition
                )
            }
    }

    /**
     * Serves only CLAIMED; unlike the other sets it also describes secondaryButton, the view that
     * setDetails fills with the expiry date.
     */
    private fun setClaimedRewardsContentDescription(model: TaltaniaRewardUiModel) {
        (binding.imageView as ImageView).contentDescription =
            context.getString(
                2131891541,
                model.testItemPosition
            )
        // Type of reward identifier
        (binding.secondaryView as SpTextView).contentDescription =
            context.getString(
                2131891546,
                model.testItemPosition
            )
        // Reward merchant related identifier
        (binding.titleText as SpTextView).contentDescription =
            context.getString(
                2131891539,
                model.testItemPosition
            )
        // Redeem status identifier
        (binding.secondaryButton as SpTextView).contentDescription =
            context.getString(
                2131891547,
                model.testItemPosition
            )
        // Status identifier or CTA
        binding.messageText.contentDescription =
            context.getString(
                2131891548,
                model.testItemPosition
            )
    }

    /**
     * Serves only LEVEL_UP_TO_CLAIM; it covers the same four views as the available set, but every
     * string differs and the CTA description has no label check.
     */
    private fun setLevelUpRewardsContentDescription(model: TaltaniaRewardUiModel) {
        (binding.imageView as ImageView).contentDescription =
            context.getString(
                2131891471,
                model.testItemPosition
            )
        // Type of reward identifier
        (binding.secondaryView as SpTextView).contentDescription =
            context.getString(
                2131891472,
                model.testItemPosition
            )
        // Reward merchant related identifier
        (binding.titleText as SpTextView).contentDescription =
            context.getString(
                2131891469,
                model.testItemPosition
            )
        // Status identifier or CTA
        binding.messageText.contentDescription =
            context.getString(
                2131891473,
                model.testItemPosition
            )
    }

    /**
     * Used by the else branch below and always by setClaimedExpiredDetails; secondaryButton is not
     * touched, so it keeps whatever description it had before.
     */
    private fun setRedeemedRewardsContentDescription(model: TaltaniaRewardUiModel) {
        (binding.imageView as ImageView).contentDescription =
            context.getString(
                2131891543,
                model.testItemPosition
            )
        // Type of reward identifier
        (binding.secondaryView as SpTextView).contentDescription =
            context.getString(
                2131891544,
                model.testItemPosition
            )
        // Reward merchant related identifier
        (binding.titleText as SpTextView).contentDescription =
            context.getString(
                2131891542,
                model.testItemPosition
            )
        // Status identifier or CTA
        binding.messageText.contentDescription =
            context.getString(
                2131891545,
                model.testItemPosition
            )
    }

    // Picks the content descriptions that match the reward status
    private fun setThanosIdentifiers(model: TaltaniaRewardUiModel) {
        // Matches exact, case-sensitive strings; a lowercase "claimed" or any unlisted status
        // falls to else.
        when (model.rewardStatus) {
            "CLAIM_NEXT_MONTH" -> {
                setAvailableRewardsContentDescription(model)
            }
            "LEVEL_UP_TO_CLAIM" -> {
                setLevelUpRewardsContentDescription(model)
            }
            "CLAIMED" -> {
                setClaimedRewardsContentDescription(model)
            }
            "ACTIVE" -> {
                // ACTIVE shares the available descriptions with CLAIM_NEXT_MONTH.
                setAvailableRewardsContentDescription(model)
            }
            else -> {
                // Every other status, unknown values included, gets the redeemed descriptions.
                setRedeemedRewardsContentDescription(model)
            }
        }
    }

    // Shows the card as inactive: faded logo, grey text and no elevation
    fun setClaimedExpiredDetails(model: TaltaniaRewardUiModel) {
        (binding.imageView as ImageView).alpha = 0.3f

        val logo = (binding.imageView as ImageView)
        // A blank or whitespace-only url skips the request entirely, so the ImageView keeps its
        // previous drawable and the placeholder is not applied.
        val assetUrl = model.imageUrl.takeIf { it.isNotBlank() }
        if (assetUrl != null) {
            val requestCreator = Picasso.get().load(assetUrl)
            // Picasso applies transformations in the order they are added, so ExpiredLogoTransform
            // sees the full image before LogoCropTransform crops it.
            requestCreator.transform(ExpiredLogoTransform())
            requestCreator.transform(LogoCropTransform())
            requestCreator.placeholder(R.drawable.ic_default_voucher_logo)
            // With a null callback the load runs asynchronously; the image appears after this
            // method returns, and no success or failure is reported.
            requestCreator.into(logo, null)
        }
        // Type of reward
        (binding.secondaryView as SpTextView).text = model.title
        // Reward merchant
        (binding.titleText as SpTextView).text = model.merchantName
        // Expiry date
        (binding.secondaryButton as SpTextView).setVisible(false)
        // CTA
        binding.messageText.text = model.ctaLabel
        // Inactive colour
        val resources = binding.getCardRoot().resources
        // Resolved against a fresh theme from the card's resources rather than the view's context
        // theme.
        val colorGrey = ResourcesCompat.getColor(resources, R.color.light_pepper, resources.newTheme())
        (binding.secondaryView as SpTextView).setTextColor(colorGrey)
        (binding.titleText as SpTextView).setTextColor(colorGrey)
        binding.messageText.setTextColor(colorGrey)
        // Zero elevation removes the card's shadow, so the card sits flat.
        binding.getCardRoot().elevation = 0f
        // Always the redeemed set, whatever rewardStatus the model has, so a CLAIMED model gets
        // different descriptions here than through setDetails.
        setRedeemedRewardsContentDescription(model)
    }

    /**
     * This is the active-card counterpart of setClaimedExpiredDetails: no expired transform, and
     * descriptions follow rewardStatus. It does not itself reset alpha, text colours or elevation,
     * so a view that was given expired details keeps those looks.
     */
    fun setDetails(model: TaltaniaRewardUiModel) {
        val logo = (binding.imageView as ImageView)
        val logoTransform = LogoCropTransform()
        // Same blank-url rule as above: nothing loads, and the old image stays.
        val assetUrl = model.imageUrl.takeIf { it.isNotBlank() }
        if (assetUrl != null) {
            val requestCreator = Picasso.get().load(assetUrl)
            requestCreator.transform(logoTransform)
            requestCreator.placeholder(R.drawable.ic_default_voucher_logo)
            requestCreator.into(logo, null)
        }
        // Type of reward
        (binding.secondaryView as SpTextView).text = model.title
        // Reward merchant
        (binding.titleText as SpTextView).text = model.merchantName
        // Expiry date
        BindingAdapters.setVoucherExpiry((binding.secondaryButton as SpTextView), model.voucherExpiryDate)
        // CTA
        binding.messageText.text = model.ctaLabel
        // Runs after the texts are set. The descriptions depend only on rewardStatus and
        // testItemPosition, apart from the available set's CTA check against ctaLabel.
        setThanosIdentifiers(model)
    }
}
