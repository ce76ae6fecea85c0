/*
 * Builds welcome card models for signed-in and guest users. getWelcomeCard settles the display
 * name and any pending email-change text up front, then wraps the avatar flow in
 * WelcomeCardMappedFlow. Each time the avatar flow emits, the mapping collector either builds an
 * email-pending card directly or calls loadWelcomeCard. loadWelcomeCard waits for the
 * green-account and tier flows, picks a points message and adds a chevron image span after the
 * points number. getLoggedOutWelcomeCard is synchronous and needs no user data.
 */
package app.welcomecard

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.analytics.StringResolver
import app.avatar.AvatarUseCase
import app.dashboard.model.WelcomeCardModel
import app.domain.GreenAccountRepository
import app.model2.AvatarUIModel
import app.repository.GreenUpRepository
import app.util.CachedImageSpan
import app.util.capitalizeWords
import app.util.extractInitials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.getSafeZonePointsRequired
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Manages business logic for the welcome card.
 */
class WelcomeCardManagerImpl(
    private val resources: StringResolver,
    private val repository: GreenUpRepository,
    private val pointsRepository: GreenAccountRepository,
    private val avatarUseCase: AvatarUseCase
) : WelcomeCardFactory {

    /** Flow which maps avatar updates to welcome card models. */
    class WelcomeCardMappedFlow(
        private val chainedFlow: Flow<AvatarUIModel>,
        private val user: User,
        private val manager: WelcomeCardManagerImpl,
        private val displayNamePair: Triple<String, Pair<String, ActionClickableSpan>?, String?>,
        private val titleClicked: () -> Unit,
        private val pointsSummaryClicked: () -> Unit,
        private val pointsChevronDrawable: Drawable,
        private val emailClicked: () -> Unit
    ) : Flow<ResourceV2.Success<WelcomeCardModel>> {
        /** Unwraps the collector and invokes business logic for building the welcome card. */
        class WelcomeCardMappingCollector(
            private val collector: FlowCollector<ResourceV2.Success<WelcomeCardModel>>,
            private val user: User,
            private val manager: WelcomeCardManagerImpl,
            private val displayNamePair: Triple<String, Pair<String, ActionClickableSpan>?, String?>,
            private val titleClicked: () -> Unit,
            private val pointsSummaryClicked: () -> Unit,
            private val pointsChevronDrawable: Drawable,
            private val emailClicked: () -> Unit
        ) : FlowCollector<AvatarUIModel> {
            /**
             * A non-blank tempNewEmail skips the points lookup entirely. The subtitle becomes the
             * email-update text that getWelcomeCard computed under the same test, and emailClicked
             * is passed as the second callback.
             */
            override suspend fun emit(value: AvatarUIModel) {
                val result = if (!user.tempNewEmail.isNullOrBlank()) {
                    ResourceV2.Success(
                        WelcomeCardModel(
                            SpannableStringBuilder(
                                manager.resources.getStringFormatted(
                                    R.string.dashboard_welcome,
                                    displayNamePair.first
                                )
                            ),
                            SpannableStringBuilder(displayNamePair.third),
                            R.color.turquoise_blue,
                            manager.resources.getString(R.string.login_signup),
                            value,
                            titleClicked,
                            emailClicked
                        )
                    )
                } else {
                    val loadedCard = manager.loadWelcomeCard(
                        displayNamePair, value, titleClicked, pointsSummaryClicked, pointsChevronDrawable
                    )
                    ResourceV2.Success(loadedCard)
                }
                collector.emit(result)
            }
        }

        /**
         * The flow is cold: each collection builds a new mapping collector and subscribes to
         * chainedFlow again, so every collection redoes the account and tier lookups per avatar
         * value.
         */
        override suspend fun collect(collector: FlowCollector<ResourceV2.Success<WelcomeCardModel>>) {
            chainedFlow.collect(
                WelcomeCardMappingCollector(
                    collector, user, manager, displayNamePair, titleClicked, pointsSummaryClicked,
                    pointsChevronDrawable, emailClicked
                )
            )
        }
    }

    override fun getWelcomeCard(
        user: User,
        pointsChevronDrawable: Drawable,
        titleClicked: () -> Unit,
        emailClicked: () -> Unit,
        pointsClicked: () -> Unit
    ): Flow<ResourceV2<WelcomeCardModel>> {
        val displayName: String
        val displayNamePair: Pair<String, ActionClickableSpan>?
        when {
            // When displayName is missing or blank, the initials of name are used (empty if name
            // is null), paired with a span that runs titleClicked.
            user.displayName.isNullOrBlank() -> {
                displayName = user.name?.extractInitials().orEmpty()
                displayNamePair = Pair(displayName, ActionClickableSpan(titleClicked))
            }
            else -> {
                displayName = user.displayName!!
                displayNamePair = null
            }
        }
        val emailAmendSummary = when {
            !user.tempNewEmail.isNullOrBlank() -> resources.getString(R.string.email_update_initiated)
            else -> null
        }

        val nameTriple = Triple(displayName, displayNamePair, emailAmendSummary)
        val avatarFlow = avatarUseCase.buildAvatarFlow(true, false)
        return WelcomeCardMappedFlow(
            avatarFlow,
            user,
            this,
            nameTriple,
            titleClicked,
            pointsClicked,
            pointsChevronDrawable,
            emailClicked
        )
    }

    /**
     * The guest card uses the formatted welcome with the guest name and a login prompt subtitle.
     * onClick is wired only as the subtitle callback.
     */
    override fun getLoggedOutWelcomeCard(onClick: () -> Unit): WelcomeCardModel {
        return WelcomeCardModel(
            SpannableStringBuilder(
                resources.getStringFormatted(
                    R.string.dashboard_welcome, resources.getString(R.string.guest_user)
                )
            ),
            SpannableStringBuilder(resources.getString(R.string.login_to_avail)),
            R.color.turquoise_blue,
            resources.getString(R.string.login_signup),
            avatarUseCase.getAvatar(),
            subTitleClickedCallback = onClick
        )
    }

    private suspend fun loadWelcomeCard(
        displayNamePair: Triple<String, Pair<String, ActionClickableSpan>?, String?>,
        avatar: AvatarUIModel,
        titleClicked: () -> Unit,
        pointsClicked: () -> Unit,
        pointsChevronDrawable: Drawable?
    ): WelcomeCardModel {
        val defaultModel = WelcomeCardModel(
            SpannableStringBuilder(resources.getStringFormatted(R.string.dashboard_welcome, displayNamePair.first)),
            SpannableStringBuilder(""),
            R.color.turquoise_blue,
            resources.getString(R.string.login_signup),
            avatar,
            titleClicked,
            pointsClicked
        )

        // Both values are captured by the combine lambda below. A non-Success emission resets
        // account to null or tier to empty.
        var account: GreenAccountV2? = null
        var tier: List<GreenAccountV2.Tier> = emptyList()
        // collect() returns only after both upstream flows complete. The lambda runs for each
        // combined pair, so the values from the last pair are the ones used afterwards.
        repository.getGreenAccount()
            .combine(repository.getTierFlow()) { g: ResourceV2<GreenAccountV2>, t: ResourceV2<List<GreenAccountV2.Tier>> ->
                account = (g as? ResourceV2.Success)?.data
                tier = (t as? ResourceV2.Success)?.data.orEmpty()
            }
            .collect()

        // If either the account or the tier list is missing, the card keeps an empty subtitle and
        // no points line.
        if (account == null || tier.isEmpty()) {
            return defaultModel
        }

        // The branch depends on list order. At the first tier, the message names tier[1], so at
        // least two tiers are required there. When a safe zone exists, the message names the
        // current tier and uses the safe-zone points. Below the last tier, the message names the
        // entry after the first level match; if nothing matches, indexOfFirst gives -1 and tier[0]
        // is used. At the last tier, only the level text is shown, with no number.
        val safeZoneInfo: Pair<String, Int?> =
            if (account!!.tier.level == tier.first().level) {
                Pair(resources.getStringFormatted(R.string.congratulations, tier[1].name?.capitalizeWords().orEmpty()), getPointsToNextTier(account!!))
            } else if (pointsRepository.getSafeZone(account!!) != null) {
                Pair(resources.getStringFormatted(R.string.safe_zone_points_message, account!!.tier.name?.capitalizeWords().orEmpty()),
                    account!!.getSafeZonePointsRequired())
            } else if (account!!.tier.level != tier.last().level) {
                val nextLevelTier = tier[tier.indexOfFirst { it.level == account!!.tier.level } + 1]
                Pair(resources.getStringFormatted(R.string.congratulations, nextLevelTier.name?.capitalizeWords().orEmpty()), getPointsToNextTier(account!!))
            } else {
                Pair(resources.getString(R.string.level_now), null)
            }

        // Create a spannable to place the chevron after the points value.
        val pointsText = if (safeZoneInfo.second != null) {
            // For example, with 150 points the result is "150   message": the number, three
            // spaces, then the text.
            SpannableString("${safeZoneInfo.second}   ${safeZoneInfo.first}")
        } else {
            safeZoneInfo.first
        }

        // The chevron is added only when there is a number. The drawable's bounds are set to its
        // intrinsic size, because an image span draws using the drawable's bounds. The same
        // drawable object is mutated on every emission.
        if (safeZoneInfo.second != null && pointsChevronDrawable != null) {
            pointsChevronDrawable.setBounds(
                0, 0, pointsChevronDrawable.intrinsicWidth, pointsChevronDrawable.intrinsicHeight
            )

            // The cast holds because a non-null second always produces the SpannableString branch
            // above.
            val spannable = pointsText as SpannableString
            // With 150 the position is 3 + 1 = 4, the middle of the three spaces. The chevron
            // replaces that one character, leaving a space on each side.
            val placeholderPosition = safeZoneInfo.second.toString().length + 1

            spannable.setSpan(
                CachedImageSpan(pointsChevronDrawable),
                placeholderPosition,
                placeholderPosition + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The result copies the default model but swaps in the points subtitle and the gunmetal
        // color.
        return WelcomeCardModel(
            defaultModel.title,
            SpannableStringBuilder(pointsText),
            R.color.gunmetal,
            defaultModel.contentDescription,
            defaultModel.avatarUIModel,
            defaultModel.titleClickedCallback,
            defaultModel.subTitleClickedCallback,
        )
    }

    /**
     * Missing tier bounds count as 0. For example, start 1000 plus level-up 500 minus total 1200
     * gives 300. The result goes negative when the total exceeds the sum.
     */
    private fun getPointsToNextTier(account: GreenAccountV2): Int =
        (account.tier.levelStartingPoint?: 0) +
            (account.tier.pointsToLevelUp?: 0) - account.totalPoints
}
