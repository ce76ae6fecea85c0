/*
 * Turns the public items list into a RecyclerView of Green Up rows, choosing one of five row kinds
 * from each item's type: 0 seasonal section, 1 challenge section, 2 report banner, 3 campaign
 * banner, 4 placement banner. onCreateViewHolder inflates the row layout and finds each required
 * child by ID, throwing a NullPointerException that names the missing resource. It then wraps the
 * views in a binding and passes that to a holder together with the callbacks given to the
 * constructor. onBindViewHolder hands the item at each position to the holder's bindItem. Nothing
 * in this adapter calls a notify method, so whoever changes items must tell RecyclerView
 * afterwards.
 */
package app.rewards

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxItemBinding
import app.databinding.ProductCardBinding
import app.databinding.SeasonalSectionBinding
import app.databinding.ChallengeSeeAllBinding
import app.databinding.GreenChallengeSectionBinding
import app.ui.items.BaseViewHolder
import app.ui.items.ListItemUi
import app.ui.items.LoadingViewHolder
import app.util.ViewUtils.setOnClick
import app.viewmodel.coroutines.QuestCallback
import app.community.toQuestItem
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.greenup2.GreenUpBannerView
import java.util.Objects
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.model.community.GreenDisplayItem
import sg.com.brilalor.spservices.model.community.GreenUpBannerDisplayItem
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.QuestListingDisplayItemV2
import sg.com.brilalor.spservices.model.community.ReportBannerDisplayItem
import sg.com.brilalor.spservices.widget.GreenUpPlacementBannerView
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Adapter class to support Green Up quests.
 */
class GreenUpQuestAdapter(
    private val assetUrlBuilder: AssetUrlBuilder,
    private val listener: QuestCallback,
    private val spanCount: Int,
    private val onQuestClicked: (itemType: Int) -> Unit,
    private val onThemeClicked: (currentTheme: GreenUpThemeData?) -> Unit,
    private val onBannerClicked: () -> Unit,
    private val onPlacementClicked: (intent: Intent) -> Unit,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position N on screen is items[N]; its type decides which holder onCreateViewHolder builds
     * for that row.
     */
    val items = ArrayList<QuestListingDisplayItemV2>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type is read straight from the item, so only 0 to 4 give a real row; any other value
        // reaches the logging fallback in onCreateViewHolder.
        return items.get(position).type
    }

    /**
     * The cast expects every holder made here to extend BaseViewHolder; a holder that did not
     * would throw ClassCastException on bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Seasonal section: six children are looked up before the binding is built, so a layout
        // missing any of them fails at creation, not at bind time.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_seasonal_section,
                parent,
                false
            )
            // findChildViewById searches the whole tree under view and returns null when nothing
            // has the ID; the nullable cast keeps that null for the Elvis throw, while a view of
            // the wrong class throws ClassCastException instead.
            val learnMoreIcon = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageViewLearnMore) as ImageView?
                ?: throw missingView(view, R.id.imageViewLearnMore)
            val lightningIcon = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageViewLightning) as ImageView?
                ?: throw missingView(view, R.id.imageViewLightning)
            val seasonalList = ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerViewSeasonal) as HorizontalRecyclerView?
                ?: throw missingView(view, R.id.recyclerViewSeasonal)
            val progressText = ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewSeasonalProgress) as SpTextView?
                ?: throw missingView(view, R.id.textViewSeasonalProgress)
            val subTitleText = ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewSeasonalSubTitle) as SpTextView?
                ?: throw missingView(view, R.id.textViewSeasonalSubTitle)
            val titleText = ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewSeasonalTitle) as SpTextView?
                ?: throw missingView(view, R.id.textViewSeasonalTitle)
            // The layout root must be a ConstraintLayout, or this cast throws.
            val binding = SeasonalSectionBinding(
                view as ConstraintLayout,
                learnMoreIcon,
                lightningIcon,
                seasonalList,
                progressText,
                subTitleText,
                titleText
            )
            // Unlike the challenge row, this holder gets onThemeClicked rather than
            // onQuestClicked.
            return GreenUpQuestViewHolder(
                binding,
                assetUrlBuilder,
                spanCount,
                listener,
                lifecycleOwner,
                onThemeClicked
            )
        } else if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_green_challenge_section,
                parent,
                false
            )
            // The header is a nested layout, and its children are searched under seeAllView rather
            // than the row root. This way, an ID such as textViewTitle that also appears in other
            // layouts resolves to the header's copy.
            val seeAllView = ViewBindings.findChildViewById<android.view.View>(view, R.id.challengeSeeAll)
                ?: throw missingView(view, R.id.challengeSeeAll)
            val learnMoreIcon = ViewBindings.findChildViewById<android.view.View>(seeAllView, R.id.imageViewLearnMore) as ImageView?
                ?: throw missingView(seeAllView, R.id.imageViewLearnMore)
            val progressText = ViewBindings.findChildViewById<android.view.View>(seeAllView, R.id.textViewChallengeProgress) as SpTextView?
                ?: throw missingView(seeAllView, R.id.textViewChallengeProgress)
            val titleText = ViewBindings.findChildViewById<android.view.View>(seeAllView, R.id.textViewTitle) as SpTextView?
                ?: throw missingView(seeAllView, R.id.textViewTitle)
            // The header's own root must be a ConstraintLayout to build ChallengeSeeAllBinding.
            val seeAllLayout = seeAllView as ConstraintLayout
            val seeAllBinding = ChallengeSeeAllBinding(seeAllLayout, learnMoreIcon, progressText, titleText)
            val challengeList = ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerViewChallenges) as HorizontalRecyclerView?
                ?: throw missingView(view, R.id.recyclerViewChallenges)
            // The binding combines the row root, the header binding and the horizontal quest list.
            val binding = GreenChallengeSectionBinding(view as ConstraintLayout, seeAllBinding, challengeList)
            return ChallengeSectionViewHolder(
                binding,
                assetUrlBuilder,
                spanCount,
                listener,
                lifecycleOwner,
                onQuestClicked
            )
        } else if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_report_banner,
                parent,
                false
            )
            // Report banner: the image, description and title must all exist, although the holder
            // only uses the root for clicks.
            val bannerImage = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageViewBanner) as ImageView?
                ?: throw missingView(view, R.id.imageViewBanner)
            val descText = ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewDesc) as SpTextView?
                ?: throw missingView(view, R.id.textViewDesc)
            val titleText = ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewTitle) as SpTextView?
                ?: throw missingView(view, R.id.textViewTitle)
            // The root of this layout must be a CardView.
            val binding = ProductCardBinding(view as CardView, bannerImage, descText, titleText, 1)
            // Only the no-argument banner callback is passed, so clicks on this row carry no item
            // data.
            return ReportBannerViewHolder(binding, onBannerClicked)
        }
        return when (viewType) {
            // Type 3 builds its view in code, so there is no inflation and no child lookup.
            3 -> CampaignViewHolder(GreenUpBannerView(parent.context))
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_greenup_banner, parent, false)
                Objects.requireNonNull(view, "rootView")
                val bannerView = view as GreenUpPlacementBannerView
                // The same view fills both binding slots; GreenUpBannerViewHolder later casts
                // binding.checkBox back to GreenUpPlacementBannerView.
                val binding = CheckBoxItemBinding(bannerView, bannerView)
                GreenUpBannerViewHolder(binding, onPlacementClicked)
            }
            else -> {
                val message = "Invalid ViewHolder type: $viewType"
                // The instance is read without a lock first; only when it is null is the class
                // locked, rechecked and created. This way, concurrent callers end up sharing one
                // dispatcher.
                val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                dispatcher?.log("QuestAdapterV2", message, LogLevel.ERROR)
                // An unknown type still gets a holder, so the list keeps working. For example,
                // type 7 logs "Invalid ViewHolder type: 7" under the tag QuestAdapterV2 at ERROR
                // level and shows a loading row.
                LoadingViewHolder(parent.context)
            }
        }
    }

    // Error raised when a required child view is absent from an inflated layout
    private fun missingView(root: View, id: Int): NullPointerException {
        // getResourceName turns the integer ID into its package:type/name form, so the message
        // names the missing view.
        return NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }


    /**
     * Shows the challenge section: a header (challengeSeeAll) and a horizontal list of quests.
     */
    class ChallengeSectionViewHolder(
        val binding: GreenChallengeSectionBinding,
        private val assetUrlBuilder: AssetUrlBuilder,
        private val spanCount: Int,
        private val listener: QuestCallback,
        private val lifecycleOwner: LifecycleOwner,
        onChallengeSeeAllClicked: (itemType: Int) -> Unit
    ) : BaseViewHolder(binding.root) {

        /**
         * The three header views are looked up once per holder and reused on every bind after the
         * holder is recycled.
         */
        private val titleView = binding.challengeSeeAll.textViewTitle
        private val progressView = binding.challengeSeeAll.textViewChallengeProgress
        private val seeAllIcon = binding.challengeSeeAll.imageViewLearnMore

        /**
         * bind casts its data to this class, so only GreenDisplayItem data may reach this holder.
         */
        override val dataClass: Class<*> =
            GreenDisplayItem::class.java

        init {
            // The click is registered once in init, not in bind, so recycling does not add extra
            // listeners; it reports 1, the same number as this row's view type.
            seeAllIcon.setOnClick {
                onChallengeSeeAllClicked(1)
            }
        }

        override fun bind(data: Any) {
            val displayItem = data as GreenDisplayItem
            // The title and all three accessibility labels come from fixed string resources; only
            // the progress text comes from the item.
            titleView.text = itemView.context.getString(R.string.challenges)
            progressView.text = displayItem.progressLabel
            seeAllIcon.contentDescription = itemView.context.getString(R.string.challenges_view_all)
            progressView.contentDescription = itemView.context.getString(R.string.my_challenges)

            // Bind data to the list of quests in display
            val quests = displayItem.greenQuest.mapIndexed { index, it ->
                ListItemUi(
                    spanCount,
                    it.toQuestItem(
                        this.assetUrlBuilder,
                        itemView.context.getString(
                            R.string.greenup_theme_bar_challenge_count,
                            index + 1
                        )
                    ),
                    {
                        listener.onQuestReceived(it)
                    }
                )
            }
            // Each quest becomes one ListItemUi whose label is its 1-based position formatted into
            // the challenge-count string; for example, the third quest is formatted with 3.
            binding.recyclerViewChallenges.bind(quests, lifecycleOwner, onChildClick = {
            })
        }
    }

    /**
     * Shows a fixed report banner whose only behaviour is to call onBannerClicked when the card is
     * tapped.
     */
    class ReportBannerViewHolder(
        binding: ProductCardBinding,
        private val onBannerClicked: () -> Unit
    ) : BaseViewHolder(binding.root) {

        override val dataClass: Class<*> = ReportBannerDisplayItem::class.java

        init {
            // The click is registered once at creation, because bind reads nothing from the item.
            binding.root.setOnClick { onBannerClicked() }
        }

        override fun bind(data: Any) {
        }
    }


    /**
     * Shows a placement banner whose click passes an Intent, supplied by the banner view, up to
     * the screen.
     */
    class GreenUpBannerViewHolder(
        val binding: CheckBoxItemBinding,
        private val onBannerClicked: (intent: Intent) -> Unit
    ) : BaseViewHolder(binding.root) {

        override val dataClass: Class<*> =
            GreenUpBannerDisplayItem::class.java

        /**
         * The placement, tracking category and click handler are all set again on each bind, so a
         * recycled view shows the new item's creative content and reports clicks under the same
         * fixed category.
         */
        override fun bind(data: Any) {
            val displayItem = data as GreenUpBannerDisplayItem

            // Bind banner placement
            (binding.checkBox as GreenUpPlacementBannerView).setPlacement(displayItem.creativeContent)
            // Set tracking category
            (binding.checkBox as GreenUpPlacementBannerView).setTrackCategory("GreenUp Challenges - Promotions")
            // Set on click listener
            (binding.checkBox as GreenUpPlacementBannerView).setOnViewClicked { intent -> onBannerClicked(intent) }
        }
    }

}
