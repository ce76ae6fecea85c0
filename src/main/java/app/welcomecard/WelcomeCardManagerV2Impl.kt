/*
 * Builds the dashboard welcome card model, which holds a title, an avatar and a list of hello
 * bars, for both guest and signed-in users. The guest path builds one card directly. The signed-in
 * path maps every avatar emission into buildWelcomeCard. That method first resolves the green-up
 * text through getGreenUpHelloBarText, then assembles the bars through getListTextHelloBar, which
 * appends placement-driven bars from getHelloBarFromCF. The click lambdas passed in are only
 * stored in the models and never invoked here.
 */
package app.welcomecard

import android.graphics.drawable.Drawable
import app.analytics.StringResolver
import app.avatar.AvatarUseCase
import app.dashboard.model.HelloBarModel
import app.dashboard.model.WelcomeCardModelV2
import app.domain.GreenAccountRepository
import app.model2.AvatarUIModel
import app.repository.GreenUpRepository
import app.repository.PlacementRepository
import app.util.capitalizeWords
import app.util.extractInitials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.getSafeZonePointsRequired
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The green-up data comes from greenAccountRepository; safeZoneChecker is used only for its
 * getSafeZone lookup.
 */
class WelcomeCardManagerV2Impl(
    private val resources: StringResolver,
    private val greenAccountRepository: GreenUpRepository,
    private val safeZoneChecker: GreenAccountRepository,
    private val avatarUseCase: AvatarUseCase,
    private val userProvider: UserProvider,
    private val contentRepository: PlacementRepository,
) : WelcomeCardManagerV2 {

    /**
     * Guest card: the title uses the anonymous display name, the avatar is read once, and no title
     * click callback is set.
     */
    override suspend fun getWelcomeCardNonLogin(
        leafDrawable: Drawable?,
        subTitleClicked: () -> Unit,
        subTitleHelloBarClicked: (subTitle: String?) -> Unit,
        contentClickCallback: (contentTitle: String?, contentID: String?) -> Unit
    ): WelcomeCardModelV2 {
        val title =
            resources.getStringFormatted(
                R.string.dashboard_welcome_card_title,
                resources.getString(R.string.dashboard_anonymous_user_name)
            )

        val avatar = avatarUseCase.getAvatar()

        val listOfHello = getListTextHelloBar(
            isLoggedIn = false,
            leafDrawable = leafDrawable,
            homePageClicked = subTitleClicked,
            greenUpHelloBarClicked = subTitleHelloBarClicked,
            contentClickCallback = contentClickCallback
        )
        return WelcomeCardModelV2(
            title = title,
            avatarUIModel = avatar,
            listTextHelloBar = listOfHello
        )
    }

    override fun getWelcomeCardLoggedInUser(
        leafDrawable: Drawable?,
        subtitleClicked: () -> Unit,
        editEmailClicked: () -> Unit,
        greenUpHelloBarClicked: (subTitle: String?) -> Unit,
        uportalClick: () -> Unit,
        earnLeavesClick: () -> Unit,
        contentClickCallback: (contentTitle: String?, contentID: String?) -> Unit
    ): Flow<ResourceV2<WelcomeCardModelV2>> {
        // The user is read once, when the flow is created, so the name stays fixed for the life of
        // the returned flow even if the user changes later.
        val user = userProvider.observeUser().value
        val name =
            when {
                // A non-blank display name wins; otherwise the name falls back to the initials of
                // the full name, or to an empty string when there is no user or name.
                !user?.displayName.isNullOrBlank() -> user?.displayName!!
                else -> {
                    user?.name?.extractInitials() ?: ""
                }
            }
        val avatarFlow = avatarUseCase.buildAvatarFlow(
            includeTierInfo = true,
            includeGreenUp = false
        )

        // Every avatar emission rebuilds the whole card, so each one also re-runs the green-up and
        // placement lookups before a new Success is emitted.
        return avatarFlow.map { avatarUi ->
            val welcome = buildWelcomeCard(
                name = name,
                avatar = avatarUi,
                leafDrawable = leafDrawable,
                subtitleClicked = subtitleClicked,
                editEmailClick = editEmailClicked,
                greenUpHelloBarClicked = greenUpHelloBarClicked,
                uportalHelloBarClicked = uportalClick,
                earnLeavesClick = earnLeavesClick,
                contentClickCallback = contentClickCallback
            )
            ResourceV2.Success(welcome)
        }
    }

    private suspend fun buildWelcomeCard(
        name: String,
        avatar: AvatarUIModel,
        leafDrawable: Drawable?,
        subtitleClicked: () -> Unit,
        editEmailClick: () -> Unit,
        greenUpHelloBarClicked: (subTitle: String?) -> Unit,
        uportalHelloBarClicked: () -> Unit,
        earnLeavesClick: () -> Unit,
        contentClickCallback: (contentTitle: String?, contentID: String?) -> Unit
    ): WelcomeCardModelV2 {
        // The green-up text is resolved before the bar list is built because the signed-in
        // green-up bar carries it as its data.
        val greenUpPair = getGreenUpHelloBarText()
        val title =
            resources.getStringFormatted(
                R.string.dashboard_welcome_card_title,
                name
            )
        val listOfHello = getListTextHelloBar(
            isLoggedIn = true,
            leafDrawable = leafDrawable,
            greenUpData = greenUpPair,
            editEmailClick = editEmailClick,
            greenUpHelloBarClicked = greenUpHelloBarClicked,
            uportalHelloBarClicked = uportalHelloBarClicked,
            earnLeavesClick = earnLeavesClick,
            contentClickCallback = contentClickCallback
        )
        return WelcomeCardModelV2(
            title = title,
            avatarUIModel = avatar,
            titleClickedCallback = subtitleClicked,
            listTextHelloBar = listOfHello
        )
    }

    /**
     * Returns the subtitle text paired with a point count, or null when the account or tier data
     * never loaded successfully or the tier list is empty.
     */
    suspend fun getGreenUpHelloBarText(): Pair<String, Int?>? {
        var result: Pair<String, Int?>? = null

        var greenAccount: GreenAccountV2? = null
        var tiers: List<GreenAccountV2.Tier> = listOf()

        // Both results are only taken once both sources have loaded successfully
        combine(
            greenAccountRepository.getGreenAccount(),
            greenAccountRepository.getTierFlow(),
        ) { greenAccountResult, tiersResult ->
            if (greenAccountResult is ResourceV2.Success && tiersResult is ResourceV2.Success) {
                // collect() throws away the combined values, so the data is captured in these
                // outer variables instead. A later successful pair overwrites an earlier one. The
                // call suspends until both upstream flows complete.
                greenAccount = greenAccountResult.data
                // A successful result with null data becomes an empty list, which skips every
                // branch below and leaves the result null.
                tiers = tiersResult.data?.toMutableList() ?: listOf()
                greenAccountResult.data
            } else {
                null
            }
        }.collect()

        val tempData = greenAccount
        if ((tempData != null) && tiers.isNotEmpty()) {
            // On the first listed tier, the message names the second listed tier and shows the
            // points still needed to reach it.
            if (tempData.tier.level == tiers.first().level) {
                val subTitleContent =
                    resources.getStringFormatted(
                        R.string.discover_banner_greenup_progress,
                        tiers[1].name?.capitalizeWords() ?: ""
                    )

                result = Pair(subTitleContent, tempData.getPointsToNextTier())
            } else if (safeZoneChecker.getSafeZone(tempData) != null) {
                val subTitleContent =
                    resources.getStringFormatted(
                        R.string.discover_banner_greenup_safe_zone,
                        tempData.tier.name?.capitalizeWords() ?: ""
                    )
                result = Pair(subTitleContent, tempData.getSafeZonePointsRequired())
            } else if (tempData.tier.level != tiers.last().level) {
                // The next tier is the entry after the matching level. For example, with tier
                // levels [1, 2, 3] and an account at level 2, index is 1 and tiers[2] is named.
                val index = tiers.indexOfFirst { it.level == tempData.tier.level }
                val nextTier = tiers[index + 1]
                val subTitleContent =
                    resources.getStringFormatted(
                        R.string.discover_banner_greenup_progress,
                        nextTier.name?.capitalizeWords() ?: ""
                    )
                result = Pair(subTitleContent, tempData.getPointsToNextTier())
            } else {
                // On the last tier with no safe zone, a fixed message is shown with no point
                // count.
                val subTitleContent =
                    resources.getString(
                        R.string.discover_banner_greenup_platinum_ready
                    )
                result = Pair(subTitleContent, null)
            }
        }
        return result
    }

    suspend fun getListTextHelloBar(
        isLoggedIn: Boolean,
        leafDrawable: Drawable?,
        greenUpData: Pair<String, Int?>? = null,
        homePageClicked: (() -> Unit)? = null,
        editEmailClick: (() -> Unit)? = null,
        greenUpHelloBarClicked: ((String?) -> Unit)?,
        uportalHelloBarClicked: (() -> Unit)? = null,
        earnLeavesClick: (() -> Unit)? = null,
        contentClickCallback: ((contentTitle: String?, contentID: String?) -> Unit)?
    ): MutableList<HelloBarModel> {
        // The order matters to the display: the status bar comes first, then the green-up bar,
        // then any placement bars.
        val result = mutableListOf<HelloBarModel>()
        val greenUp =
            if (!isLoggedIn) {
                // Guests get the anonymous description both as the bar's green-up text and as the
                // argument passed to the click callback, and the bar is flagged as a guest bar.
                HelloBarModel(
                    subTitleClickedCallback = {
                        greenUpHelloBarClicked?.invoke(resources.getString(R.string.green_up_hello_bar_anonymous_description))
                    },
                    leafDrawable = leafDrawable,
                    greenUpData = Pair(
                        resources.getString(R.string.green_up_hello_bar_anonymous_description),
                        null,
                    ),
                    isGuest = true
                )
            } else {
                // The signed-in bar has no subtitle. On click it passes along the green-up text,
                // or null when getGreenUpHelloBarText found nothing.
                HelloBarModel(
                    subTitle = null,
                    subTitleClickedCallback = { greenUpHelloBarClicked?.invoke(greenUpData?.first) },
                    leafDrawable = leafDrawable,
                    greenUpData = greenUpData
                )
            }

        val baseModel =
            if (!isLoggedIn) {
                HelloBarModel(
                    subTitle = resources.getString(R.string.discover_banner_anonymous_description),
                    subTitleClickedCallback = homePageClicked
                )
            } else {
                // The checks run in priority order. A pending new email wins first, then users
                // without the uportal scope get the earn-leaves bar, and everyone else gets the
                // uportal bar.
                val user = userProvider.observeUser().value
                when {
                    !user?.tempNewEmail.isNullOrBlank() ->
                        HelloBarModel(
                            subTitle =
                            resources.getString(R.string.discover_banner_pending_description),
                            subTitleClickedCallback = editEmailClick
                        )

                    // This check reads the current user value again instead of reusing the user
                    // fetched above.
                    !userProvider.observeUser().value.hasUportalScope() -> HelloBarModel(
                            subTitle =
                            resources.getString(R.string.discover_banner_description),
                            subTitleClickedCallback = earnLeavesClick
                        )
                    else ->
                        HelloBarModel(
                            subTitle = resources.getString(R.string.discover_banner_uportal_description),
                            subTitleClickedCallback = uportalHelloBarClicked
                        )
                }
            }
        result.add(baseModel)
        result.add(greenUp)

        result.addAll(getHelloBarFromCF(contentClickCallback))
        return result
    }

    /**
     * Only the first emission for the "rotating_hello_bar" placement is used. Within it, only the
     * first placement's content items are read. Each item becomes a bar whose click callback
     * receives the item's title and url.
     */
    suspend fun getHelloBarFromCF(contentClickCallback: ((String?, String?) -> Unit)?): List<HelloBarModel> {
        var result = listOf<HelloBarModel>()
        val placements = contentRepository.getPlacements(
            arrayListOf("rotating_hello_bar"),
        ).firstOrNull()

        if (placements != null && placements is ResourceV2.Success) {
            val listOfPlacement = placements.data?.firstOrNull()?.content?.mapIndexed { _, it ->
                HelloBarModel(
                    subTitle = it.textCreative?.title,
                    subTitleClickedCallback = {
                        contentClickCallback?.invoke(
                            it.textCreative?.title,
                            it.textCreative?.url
                        )
                    }
                )
            }

            // A missing first placement or missing content yields an empty list. A non-success or
            // absent emission also leaves the result empty, so this method never fails the card.
            result = listOfPlacement ?: listOf()
        }
        return result
    }

    // Points still needed to reach the end of the current tier
    fun GreenAccountV2.getPointsToNextTier(): Int =
        (tier.levelStartingPoint ?: 0) + (tier.pointsToLevelUp ?: 0) - totalPoints
}
