/*
 * Binds images into ImageViews and maps reward data between response and model types. The loaders
 * take a URL: Glide handles remote URLs, with an optional placeholder, and Picasso handles asset
 * URLs. A blank URL never starts a load. The two extension functions chain a campaign response
 * into a details model and a details model into a list item. The user-specific fields start empty
 * and are filled in elsewhere.
 */
package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso
import rewards.model.TaltaniaRewardDetailsModel
import rewards.model.TaltaniaRewardModel
import rewards.model.NamedValue
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaCampaignResponse

object ImageViewBinder {

    /**
     * The item's last flag is the inverse of claimed, so an unclaimed reward maps to true; the
     * sixth argument is always an empty string.
     */
    fun TaltaniaRewardDetailsModel.toCampaignItem(): TaltaniaRewardModel = TaltaniaRewardModel(
            this.rewardId,
            this.title,
            this.merchantName,
            this.merchantImageUrl,
            this.merchantId,
            "",
            this.tiers,
            !claimed
    )

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, requestOptions: RequestOptions = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)) {
        // A null or blank URL returns without touching the view, so it keeps whatever image it
        // already showed.
        if (url.isNullOrBlank()) return
        Glide.with(view)
            .load(url)
            .apply(requestOptions)
            .dontAnimate()
            .into(view)
    }

    @JvmStatic
    fun loadAssetImage(
        view: ImageView,
        assetUrl : String
    ) {
        if (assetUrl.isNullOrBlank()) return
        Picasso.get().load(assetUrl).into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageOrPlaceholder(
        view: ImageView, url: String?,  @DrawableRes @RawRes @AnimRes placeholderResId : Int? = null,
         requestOptions: RequestOptions = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
    ) {
        if (url.isNullOrBlank()) {
            // With no URL, the placeholder is set directly because no Glide request is made to
            // show it.
            placeholderResId?.run { view.setImageResource(this) }
            return
        }

        Glide.with(view)
            .load(url)
            .apply(requestOptions)
            .run {
                // The placeholder is added only when given; run returns the result of into.
                placeholderResId?.let { placeholderId ->
                    placeholder(placeholderId)
                }
                into(view)
            }
    }

    @JvmStatic
    fun tintImage(view: ImageView, context: Context, @ColorRes color: Int) {
        // The color resource is resolved through the context before it is wrapped as a
        // single-state tint list.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, color)))

    }

    /**
     * Maps TaltaniaCampaignResponse -> TaltaniaRewardDetailsModel
     */
    fun TaltaniaCampaignResponse.toRewardModel(): TaltaniaRewardDetailsModel {
        return TaltaniaRewardDetailsModel(
            rewardId = this.rewardID.toString(),
            title = this.title.toString(),
            bannerImageUrl = this.bannerImage ?: "",
            merchantName = this.merchantName ?: "",
            merchantImageUrl = this.logo ?: "",
            termsOfUse = this.termsOfUse ?: "",
            merchantId = this.merchantId ?: "",
            tiers = this.greenUpLevel?.filterNotNull() ?: emptyList(),
            claimed = false,
            redeemSteps = this.redemptionSteps?.mapIndexed { index, step ->
                NamedValue(name = (index + 1).toString(),  value= step ?: "")
            } ?: emptyList(),
            redeemOutlets = this.outlets?.map {
                // The three address lines are joined in order with ", " as the outlet's value,
                // with the outlet name (or "") as its key.
                val displayAddress = listOf(
                    it?.addressLine1,
                    it?.addressLine2,
                    it?.addressLine3
                ).joinToString(", ")


                NamedValue(name = it?.name ?: "", value = displayAddress)
            } ?: emptyList(),
            fullyClaimed = this.fullyClaimed ?: false,
            description = this.shortDesc ?: "",
            endTime = this.endDate ?: "",
            // The member's tier, claim limit and count and the link state come from the account,
            // merged in after this mapping.
            userTier = 0,
            maxClaimCount = 0,
            claimedCount = 0,
            isTaltaniaLinked = false,
            shareUrl = this.shareUrl ?: ""
        )
    }
}
