/*
 * Builds avatar UI models from the user's persona, profile and, optionally, green-account tier.
 * getPersonaAndProfile merges the persona and profile repository flows into a nullable pair.
 * BuildAvatarFlow or BuildAvatarWithTierInfoFlow then turn each pair into a model by calling back
 * into buildAvatar. The seasonal-assets toggle decides whether an icon URL, derived by
 * buildPersonaKey, is set, while the icon image id always comes from the score calculator.
 */
package app.avatar

import app.flow.CombinedFlow
import app.flow.ErrorFlow
import app.model2.AvatarUIModel
import app.model2.GreenUpAccountUiModel
import app.persona.ScoreCalculator
import app.repository.GreenUpRepository
import app.repository.PersonaRepository
import kotlinx.coroutines.flow.Flow
import java.util.Locale
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.community.Persona
import sg.com.brilalor.spservices.model.community.displayTierDrawable
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class AvatarUseCaseImpl(
    private val featureToggles: FeatureToggleManager,
    private val userProvider: UserProvider,
    private val personaRepository: PersonaRepository,
    private val scoreCalculator: ScoreCalculator,
    private val greenAccountRepository: GreenUpRepository,
    private val assetUrlBuilder: AssetUrlBuilder,
) : AvatarUseCase {

    /**
     * With no user data, the score calculator gets a null gender and category, and the URL, when
     * enabled, is the default persona key.
     */
    override fun getAvatar(): AvatarUIModel {
        return if (featureToggles.isSeasonalAssetsEnabled()) {
            val personaKey = buildPersonaKey(null, null)
            AvatarUIModel(
                iconImageId = scoreCalculator.calculateScore(null, null),
                iconUrl = personaKey
            )
        } else {
            AvatarUIModel(
                iconImageId = scoreCalculator.calculateScore(null, null)
            )
        }
    }

    override fun buildAvatarFlow(
        includeTierInfo: Boolean,
        includeGreenUp: Boolean,
    ): Flow<AvatarUIModel> {
        // Only the tier path subscribes to the green account; otherwise BuildAvatarFlow receives
        // includeTierInfo, which is false here, so the tier icon stays hidden.
        return if (includeTierInfo) {
            BuildAvatarWithTierInfoFlow(
                upstream = PersonaProfileTierFlow(
                    CombinedFlow(
                        upstream1 = getPersonaAndProfile(),
                        upstream2 = greenAccountRepository.getGreenAccount()
                    ) { (persona, profile), greenAccount ->
                        val greenUpAccount = (greenAccount as? ResourceV2.Success)?.data
                        val tierUiModel = greenUpAccount?.let {
                            GreenUpAccountUiModel(
                                tierLevelIconImage = displayTierDrawable(it.tier.level ?: -1),
                            )
                        }

                        Triple(persona, profile, tierUiModel)
                    },
                ),
                useCase = this,
                includeGreenUp = includeGreenUp,
            )
        } else {
            BuildAvatarFlow(
                upstream = getPersonaAndProfile(),
                useCase = this,
                includeTierInfo = includeTierInfo,
                includeGreenUp = includeGreenUp,
            )
        }
    }

    override fun getPersonaKey(gender: String?, mainCat: String?): String? {
        return if (featureToggles.isSeasonalAssetsEnabled()) {
            buildPersonaKey(gender, mainCat)
        } else {
            null
        }
    }

    /**
     * A null category yields "Default"; the gender is ignored.
     */
    override fun getPersonaLabel(gender: String?, category: String?): String = category ?: "Default"

    fun buildPersonaKey(gender: String?, mainCat: String?): String {
        val categories = listOf(
            "Value Maximiser",
            "Easy Solution Seeker",
            "Green Advocate",
            "Conscious Proactive",
            "Free Spirit"
        )

        val mainCategory = mainCat ?: "Default"

        // Only these five categories get a specific key. Whitespace is stripped, gender appended,
        // first letter lowercased: "Green Advocate" with gender "F" gives "greenAdvocateF". A null
        // gender falls back to the default key.
        if (mainCategory in categories && gender != null) {
            val key = mainCategory.filterNot { it.isWhitespace() }

            return assetUrlBuilder.getFontUrl(
                "$key$gender".decapitalize(Locale.US)
            )
        }

        // Fallback for any other or missing category, or a null gender: "Default" has no
        // whitespace, so this becomes "default" after decapitalizing.
        val personaKey = "Default".filterNot { it.isWhitespace() }
        return assetUrlBuilder.getFontUrl(
            personaKey.decapitalize(Locale.US)
        )
    }

    fun buildAvatar(
        isTierIconVisible: Boolean,
        includeGreenUp: Boolean,
        data: Pair<Persona?, UserProfile?>?
    ): AvatarUIModel {
        val maybePersona = data?.first
        // The category text appears only with includeGreenUp, yet the score and icon URL always
        // use the persona's category.
        val maybeMainCategory = if (includeGreenUp) maybePersona?.mainCat else null
        val gender = data?.second?.gender
        // Null when the seasonal-assets toggle is off.
        val personaKey = getPersonaKey(gender, maybePersona?.mainCat)

        return AvatarUIModel(
            iconImageId = scoreCalculator.calculateScore(gender, maybePersona?.mainCat),
            isTierIconVisible = isTierIconVisible,
            iconUrl = personaKey,
            personaTypeText = maybeMainCategory,
            persona = maybePersona,
        )
    }

    fun getPersonaAndProfile(): Flow<Pair<Persona?, UserProfile?>> {
        // Without accepted terms the repositories are not observed at all; a (null, null) pair is
        // handed to ErrorFlow instead.
        return if (userProvider.hasAcceptedTerms()) {
            CombinedFlow(
                personaRepository.observePersona(),
                userProvider.getUserProfileFlow()
            ) { persona, profile ->
                when {
                    persona is ResourceV2.Success && profile is ResourceV2.Success -> Pair(persona.data, profile.data)
                    persona is ResourceV2.Success && profile is ResourceV2.Error -> Pair(persona.data, null)
                    profile is ResourceV2.Success && persona is ResourceV2.Error -> Pair(null, profile.data)
                    else -> Pair(null, null)
                }
            }
        } else {
            ErrorFlow(Pair(null, null))
        }
    }
}
