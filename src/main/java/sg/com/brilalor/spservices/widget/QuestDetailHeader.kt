/*
 * Fills a quest detail header from a GreenUpQuest. The init block inflates the layout and builds
 * the binding by hand, so bindQuest can be called at any point after construction. bindQuest
 * writes the title, frequency, partner and points text, then switches display on the quest type:
 * STAMP, PROMOCODE, THEME or anything else. It then loads the header and vendor logo through
 * Picasso and finishes with the gift row. The three private helpers are called only from bindQuest
 * and change only views held by the binding.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.squareup.picasso.Picasso
import databinding.LayoutQuestDetailHeaderBinding
import greenup.getQuestLabelRes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.ThemeHeaderDetails
import app.util.toSpannedHtml

/**
 * Only the context-plus-attributes constructor exists, which is the one used when the view is
 * inflated from XML.
 */
class QuestDetailHeader(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    /**
     * Assigned exactly once, in init, which runs before any caller can reach bindQuest.
     */
    lateinit var binding: LayoutQuestDetailHeaderBinding

    fun bindQuest(
        quest: GreenUpQuest,
        assetUrlBuilder: AssetUrlBuilder,
        themeHeaderDetails: ThemeHeaderDetails? = null,
        @DrawableRes drawableLeft: Int = R.drawable.ic_stamp_smallv2
    ) {
        binding.textViewTitle.text = quest.name
        // A THEME quest passed without themeHeaderDetails falls to the else branch and gets the
        // merchant or label wording instead of a day count.
        if (quest.type == "THEME" && themeHeaderDetails != null) {
            binding.textViewFrequency.text = context.getString(
                2131891558,
                themeHeaderDetails.dayCount
            )
        } else {
            // One of two format strings is chosen by whether merchantName is empty. Either one
            // receives the quest label text, which comes from getQuestLabelRes(quest) formatted
            // with maxCount.
            val messageResId = if (quest.merchantName.isEmpty()) {
                2131886859
            } else {
                2131886860
            }
            binding.textViewFrequency.text = context.getString(
                messageResId,
                context.getString(getQuestLabelRes(quest), quest.maxCount)
            )
        }
        // The partner name is shown here for every quest type. The THEME branch below hides it
        // again, so this step must stay before the type switch.
        binding.textViewPartnerName.run {
            visibility = View.VISIBLE
            text = quest.merchantName
        }
        binding.textViewLeavesValue.text =
                context.getString(2131890447, quest.points.toString())

        // STAMP and PROMOCODE show the stamp group with its drawable. THEME with details shows
        // progress text. THEME without details, and every other type, hides both stamp views.
        when (quest.type) {
            "STAMP", "PROMOCODE" -> {
                binding.groupStampDisplay.visibility = View.VISIBLE
                binding.textViewStamp.visibility = View.VISIBLE

                setStampDrawable(drawableLeft)
            }
            "THEME" -> {
                if (themeHeaderDetails != null) {
                    binding.textViewPartnerName.visibility = View.GONE
                    binding.textViewStamp.visibility = View.VISIBLE
                    // The formatted string takes the header title, completedCount and maxCount,
                    // for example 3 and 5. It is converted with toSpannedHtml so that any markup
                    // in it renders as styled text.
                    binding.textViewStamp.text = context.getString(
                        2131891556,
                        themeHeaderDetails.headeTitle,
                        themeHeaderDetails.completedCount,
                        themeHeaderDetails.maxCount,
                    ).toSpannedHtml()
                    binding.textViewLeavesValue.background =
                            ContextCompat.getDrawable(context, R.drawable.full_rounded_solid_border)
                } else {
                    binding.groupStampDisplay.visibility = View.GONE
                    binding.textViewStamp.visibility = View.GONE
                    binding.textViewLeavesValue.background =
                            ContextCompat.getDrawable(context, R.drawable.full_rounded_solid_border)
                }
            }
            else -> {
                binding.groupStampDisplay.visibility = View.GONE
                binding.textViewStamp.visibility = View.GONE
                binding.textViewLeavesValue.background =
                        ContextCompat.getDrawable(context, R.drawable.full_rounded_solid_border)
            }
        }

        // A blank ID counts as missing. For example, "  " becomes null, which shows
        // broken_image_wide and hides the logo and its divider.
        val assetId: String? = if (quest.assetId.isBlank()) null else quest.assetId

        // use picasso to load the header and vendor logo images
        if (assetId != null) {
            // If the request fails, Picasso shows broken_image_wide in place of the header.
            assetUrlBuilder.getVersionedUrl(assetId, "header").let { url ->
                Picasso.get().load(url)
                    .error(R.drawable.broken_image_wide)
                    .into(binding.imageViewHeader)
            }
            // The vendor logo and its divider are shown only when there is a non-blank merchant
            // name. While the logo loads, it shows the broken_image placeholder.
            if (quest.merchantName.isNotBlank()) {
                assetUrlBuilder.getVersionedUrl(assetId, "vendorlogo").let { url ->
                    Picasso.get().load(url)
                        .placeholder(R.drawable.broken_image)
                        .into(binding.imageViewLogo)
                    binding.imageViewLogo.visibility = View.VISIBLE
                    binding.viewDivider1.visibility = View.VISIBLE
                }
            } else {
                binding.imageViewLogo.visibility = View.GONE
                binding.viewDivider1.visibility = View.GONE
            }
        } else {
            binding.imageViewHeader.setImageResource(R.drawable.broken_image_wide)
            binding.imageViewLogo.visibility = View.GONE
            binding.viewDivider1.visibility = View.GONE
        }

        // Stamp types show only the reward title with a voucher icon. Other types use
        // setGiftDetails and show a total only when it is positive.
        when (quest.type) {
            "STAMP", "PROMOCODE" -> setStampGiftDetails(quest.rewardTitle)
            else -> {
                setGiftDetails(quest)
                // takeIf maps 0 and negative counts to null, so a null, zero or negative total all
                // hide the total line.
                val totalGifts = quest.totalGifts?.takeIf { it > 0 }
                if (totalGifts != null) {
                    binding.textViewGiftTotal.visibility = View.VISIBLE
                    binding.textViewGiftTotal.text =
                            context.getString(2131887241, totalGifts)
                } else {
                    binding.textViewGiftTotal.visibility = View.GONE
                }
            }
        }
    }

    init {
        // The layout is inflated without attaching, then added, so its root becomes the single
        // child of this ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_quest_detail_header, this, false)
        addView(view)

        // Looks up a child of the inflated layout, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Each requireChild throws a NullPointerException that names the absent ID, so a layout
        // missing any of these views fails when the header is constructed. The arguments must
        // follow the order of the binding constructor.
        binding = LayoutQuestDetailHeaderBinding(
            view as ConstraintLayout,
            requireChild<Group>(R.id.groupGift),
            requireChild<Group>(R.id.groupStampDisplay),
            requireChild<ImageView>(R.id.imageViewGift),
            requireChild<ImageView>(R.id.imageViewHeader),
            requireChild<ImageView>(R.id.imageViewLogo),
            requireChild<RecyclerView>(R.id.recyclerViewStampsCollect),
            requireChild<SpTextView>(R.id.textViewFrequency),
            requireChild<SpTextView>(R.id.textViewGiftTitle),
            requireChild<SpTextView>(R.id.textViewGiftTotal),
            requireChild<SpTextView>(R.id.textViewLeavesValue),
            requireChild<SpTextView>(R.id.textViewPartnerName),
            requireChild<SpTextView>(R.id.textViewStamp),
            requireChild<SpTextView>(R.id.textViewStampEarnTitle),
            requireChild<SpTextView>(R.id.textViewStampValue),
            requireChild<SpTextView>(R.id.textViewTitle),
            requireChild<View>(R.id.viewDivider1),
            requireChild<View>(R.id.viewDivider2),
            requireChild<View>(R.id.viewDividerStamp),
            requireChild<View>(R.id.progressReward),
            requireChild<View>(R.id.containerProgressInfo),
            requireChild<View>(R.id.progressIndicator)
        )
    }

    /**
     * If the reward title is blank, the method returns before touching groupGift, so the gift
     * group keeps whatever visibility it already had.
     */
    private fun setGiftDetails(quest: GreenUpQuest) {
        if (quest.rewardTitle.isBlank()) {
            return
        }

        binding.groupGift.visibility = View.VISIBLE
        binding.textViewGiftTitle.run {
            text = quest.rewardTitle
            // When no gifts are left, the title is struck through. For example, availableGifts = 0
            // sets STRIKE_THRU_TEXT_FLAG.
            if (quest.availableGifts <= 0) {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    /**
     * The drawable is resolved against a fresh theme from resources. It goes in the right compound
     * slot, padded by dimen_size_h4.
     */
    private fun setStampDrawable(@DrawableRes leftDrawable: Int) {
        val drawable = ResourcesCompat.getDrawable(resources, leftDrawable, resources.newTheme())
        binding.textViewStampValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        binding.textViewStampValue.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dimen_size_h4)
    }

    private fun setStampGiftDetails(rewardTitle: String?) {
        // A null or blank title leaves the gift row untouched.
        if (rewardTitle == null || rewardTitle.isBlank()) return
        binding.groupGift.visibility = View.VISIBLE
        binding.textViewGiftTotal.visibility = View.GONE

        // Converts 24dp to pixels for the current display. At density 2.0 this gives 48px.
        val logoSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            context?.resources?.displayMetrics
        ).toInt()
        binding.imageViewGift.layoutParams.width = logoSize
        binding.imageViewGift.layoutParams.height = logoSize
        // The layout params are changed in place, so requestLayout is what makes the new size take
        // effect.
        binding.imageViewGift.requestLayout()
        binding.imageViewGift.setImageResource(R.drawable.voucher_icon)

        binding.textViewGiftTitle.run {
            text = rewardTitle
        }
    }
}
