/*
 * Builds the plant view for a green account by pairing the repository's account and tier flows.
 * observePlantLevel combines both streams and passes their Success data to computePlantLevel.
 * computePlantLevel finds the tier matching the account's level, gets the view values from
 * PlantViewFactory and copies them into a PlantLevelView.Builder. A missing account, missing tiers
 * or an unmatched level yields null. onAccountChanged forwards account changes to the green
 * account repository, which also supplies the safe zone.
 */
package app.domain

import app.greenup.campaign.RevampCycleCalculator
import app.repository.GreenUpRepository
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.GreenAccountV2.Tier
import sg.com.brilalor.spservices.model.community.Plant
import sg.com.brilalor.spservices.model.community.PlantData
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * This use case combines the green account and tiers objects and calculates the
 * plant level info that the plant view requires to display the correct info.
 */

class PlantLevelUseCaseImpl(
    private val repository: GreenUpRepository,
    private val greenAccountRepository: GreenAccountRepository,
    private val revampCycleCalculator: RevampCycleCalculator
    ) : PlantLevelRepository {

    /**
     * Fallback list holding one plant, built from an empty Tier and the not-logged-in drawable,
     * used in place of an empty tier list.
     */
    private val defaultPlants = ArrayList(
        listOf(
            Plant(
                Tier(),
                R.drawable.plant_not_login,
                null
            )
        )
    )

    override fun onAccountChanged(accountNumber: String?, newGreenAccount: GreenAccountV2?, oldGreenAccount: GreenAccountV2?) {
        // All three inputs are required; a null or empty account number, or either account being
        // null, drops the update without notice.
        if (accountNumber.isNullOrEmpty() || newGreenAccount == null || oldGreenAccount == null) {
            return
        }
        greenAccountRepository.updateAccount(accountNumber, newGreenAccount, oldGreenAccount)
    }

    override suspend fun observePlantLevel(hideLevel: Boolean): Flow<PlantLevelView?> {
        // combine emits once both flows have produced a value, then again on each new value from
        // either. Any non-Success resource becomes null, so loading or error states produce a null
        // view.
        return repository.getGreenAccount().combine(repository.getGreenAccountTiers()) { account, tiers ->
            computePlantLevel(
                (account as? ResourceV2.Success)?.data,
                (tiers as? ResourceV2.Success)?.data,
                hideLevel
            )
        }
    }

    override fun computePlantLevel(greenAccount: GreenAccountV2?, tiers: List<Tier>?, hideLevel: Boolean): PlantLevelView? {
        // Requested before the null checks, so the repository receives greenAccount even when it
        // is null.
        val safeZone = greenAccountRepository.getSafeZone(greenAccount)
        return if (greenAccount != null && tiers != null) {
            val newTiers = tiers.map {
                // Names are upper-cased with Locale.US so the result does not depend on the device
                // locale, e.g. "sprout" becomes "SPROUT" even where the default locale maps i
                // differently.
                Tier(
                    id = it.id,
                    name = it.name?.uppercase(Locale.US) ?: it.name,
                    level = it.level,
                    levelStartingPoint = it.levelStartingPoint,
                    safePoints = it.safePoints,
                    resetPoints = it.resetPoints,
                    pointsToLevelUp = it.pointsToLevelUp
                )
            }
            // A null account level matches a tier with level 0. With no matching tier the index is
            // -1 and the result is null, e.g. account level 4 against tiers 1 to 3.
            var currentPlantIndex: Int = newTiers.indexOfFirst { it.level == (greenAccount.tier.level ?: 0) }

            val apiPlants = newTiers.map {
                Plant(
                    it,
                    R.drawable.plant_not_login,
                    null
                )
            }

            if (currentPlantIndex > -1) {
                val data = PlantData(
                    plants = apiPlants.takeIf { apiPlants.isNotEmpty() } ?: defaultPlants,
                    position = currentPlantIndex,
                    greenAccount = greenAccount,
                    safeZone = safeZone
                )
                // Only the end of the cycle range, its second value, is passed, together with the
                // same index stored in PlantData.
                val vo = PlantViewFactory.createPlantView(
                    data,
                    currentPlantIndex,
                    revampCycleCalculator.getCycleRange().second,
                )
                return with(PlantLevelView.Builder()) {
                    nextLevelTxtRes(vo.nextLevelTxtRes)
                    nextLevelTxtVisible = vo.nextLevelTxtVisible
                    levelTxt(vo.levelTxt)
                    progressPercent(vo.progressPercent)
                    secondaryProgressPercent(vo.secondaryProcessPercent)
                    pointsRequiredTxt(vo.pointsRequiredTxt)
                    pointsRequiredVisible = vo.pointsRequiredVisible
                    levelImage(vo.levelImage)
                    leafPointImageVisible(vo.leafPointImageVisible)
                    leafPointImage = vo.leafPointImage
                    bigPlantResource(vo.bigImageResource)
                    bigPlantAnimationResource(vo.bigAnimationImageResource)
                    safeZoneInfo(vo.safeZonePointsRequired, vo.safeZoneText, vo.safeZonePointsVisible)
                    prevNextShadowImage(vo.previousLevelShadowImage, vo.nextLevelShadowImage,
                        vo.nextLevelShadowImageVisibility, vo.currentLevelImageV2, vo.nextLevelImageV2)
                    cycleEnd(vo.cycleEndText)
                    // hideLevel overrides the factory's visibility for both the level text and the
                    // image; all other fields are set the same either way.
                    if (hideLevel) {
                        levelTxtVisible = false
                        levelImageVisible = false
                    } else {
                        levelImageVisible = vo.levelImageVisible
                        levelTxtVisible = vo.levelTxtVisible
                    }
                    build()
                }
            } else null
        } else null
    }
}
