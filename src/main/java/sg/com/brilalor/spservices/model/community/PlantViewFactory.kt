/*
 * Builds a PlantLevelView for one plant in a plant progression. It picks the progress bar, level
 * texts and images by comparing the index with plantData.position. createPlantView sets the plant
 * art first, then takes the completed, current or future branch, and ends by adding status-screen
 * images and current-cycle widget data before calling build. Every helper writes into the same
 * PlantLevelView.Builder, and safeZoneInfo is passed to it twice for the current plant. Progress
 * values are percentages of a tier's point span.
 */
package sg.com.brilalor.spservices.model.community

import app.collections3.DateFormatUtils
import sg.com.brilalor.spservices.R
import app.util.capitalizeWords
import java.util.Date

object PlantViewFactory {

    /**
     * Bounds and scale for the builder's progress percentages.
     */
    private const val MIN_PROGRESS: Int = 0
    private const val MAX_PROGRESS: Int = 100
    private const val PERCENTAGE: Int = 100

    /**
     * Example with four plants and position 1: index 0 gets full progress and the evergreen stamp,
     * index 1 gets the live progress, index 2 gets zero progress plus a hint naming plant 3, and
     * index 3 gets the hidden all-levels-unlocked text.
     */
    fun createPlantView(plantData: PlantData, index: Int, cycleDate: Date?): PlantLevelView {

        val maxLevel = plantData.plants.size

        val levelViewBuilder = PlantLevelView.Builder()
        levelViewBuilder.bigPlantResource(plantData.plants[index].plantDrawableRes)
        levelViewBuilder.bigPlantAnimationResource(plantData.plants[index].plantAnimationDrawables)
        levelViewBuilder.levelUpAnimationDrawable(
            plantData.plants[index].levelUpAnimationDrawable
        )

        // Only indexes inside the plant list get level and progress details; the status-screen and
        // widget steps below run either way.
        if (index in 0 until maxLevel) {
            if (index < plantData.position) {
                //plant that has reached its goals
                buildImageAndLevel(levelViewBuilder, index, plantData)
                buildLevelUnlocked(levelViewBuilder, R.string.x_stamp_evergreen)
            } else if (index == plantData.position) {
                //plant that user is growing i.e. currently on this plant
                buildImageAndLevel(levelViewBuilder, index, plantData)
                buildLevelInProgress(levelViewBuilder, plantData, index)

            } else {
                //plant that is not up to yet
                buildImageAndLevel(levelViewBuilder, index, plantData)
                if (isInLastLevel(plantData, index)) {
                    //if we are on the last level, don't show any more levels
                    buildLastLevelNotUnlocked(levelViewBuilder)
                } else {
                    levelViewBuilder.progressPercent(MIN_PROGRESS)
                    // A non-last index always has a following plant, which buildNextLevel reads
                    // for its tier name.
                    buildNextLevel(levelViewBuilder, plantData, index) //show the next level
                }
            }
        }

        buildPlantStatusScreen(levelViewBuilder, plantData)
        buildPlantWidgetV2(levelViewBuilder, plantData, index, cycleDate)

        return levelViewBuilder.build()
    }

    /**
     * Used for the current plant when there is no green account: zero progress, with every points
     * and level text hidden.
     */
    private fun showNoGreenupAccount(levelViewBuilder: PlantLevelView.Builder) {
        levelViewBuilder.progressPercent(MIN_PROGRESS)
            .pointsRequiredTxt(visible = false)
            .leafPointImageVisible(false)
            .nextLevelTxtRes(visible = false)
            .displayLevelInfo(false)
    }

    private fun buildImageAndLevel(
        builder: PlantLevelView.Builder,
        index: Int,
        plantData: PlantData
    ) {
        // The level text uses this plant's own tier name, or an empty string when that name is
        // null.
        builder.levelImage(displayTierDrawable(index))
            .levelTxt(
                ResStringInfo(
                    R.string.growing_x,
                    plantData.plants[index].tier.name.orEmpty()
                )
            )
    }

    private fun buildLevelInProgress(
        builder: PlantLevelView.Builder,
        plantData: PlantData,
        index: Int
    ) {
        if (plantData.greenAccount == null) {
            showNoGreenupAccount(builder)
        } else {
            buildProgressWithGreenup(builder, plantData, index)
        }
    }

    private fun buildProgressWithGreenup(
        builder: PlantLevelView.Builder,
        plantData: PlantData,
        plantIndex: Int
    ) {
        plantData.greenAccount?.let { greenAccount ->

            val pointsToLevelUp: Int = greenAccount.tier.pointsToLevelUp ?: 0
            val levelStartingPoint: Int = greenAccount.tier.levelStartingPoint ?: 0
            val safeZonePoints = greenAccount.getTierSafeZonePoints()

            // Share of the tier span already earned, rounded up: total 107, start 100 and span 40
            // give 700 / 40 = 17.5, shown as 18. A zero span yields 0 instead of dividing by zero.
            var progressAsPercentage = if (pointsToLevelUp == 0) {
                0
            } else Math.ceil((((greenAccount.totalPoints - levelStartingPoint) * PERCENTAGE).toDouble() / pointsToLevelUp).toDouble()).toInt()

            plantData.safeZone?.let {
                // Stays full on the last level; otherwise it is replaced by the safe-zone points'
                // share of the same span.
                var secondaryProgress = MAX_PROGRESS
                val secondaryProgressAsPercentage = if (pointsToLevelUp == 0) {
                    0
                } else Math.ceil((((safeZonePoints - levelStartingPoint) * PERCENTAGE).toDouble() / pointsToLevelUp).toDouble()).toInt()

                // The last level has no next tier, so primary progress is measured against the
                // tier's safePoints instead of pointsToLevelUp.
                if (isInLastLevel(plantData, plantIndex)) {
                    val safePoints: Int = greenAccount.tier.safePoints ?: 0
                    progressAsPercentage = if (safePoints == 0) {
                        0
                    } else Math.ceil((((greenAccount.totalPoints - levelStartingPoint) * PERCENTAGE).toDouble() / safePoints).toDouble()).toInt()
                } else {
                    secondaryProgress = secondaryProgressAsPercentage
                }
                builder.secondaryProgressPercent(secondaryProgress)
            }

            builder.progressPercent(progressAsPercentage)

            if (!isInLastLevel(plantData, plantIndex)) {
                buildNextLevel(builder, plantData, plantIndex) //show the next level
            } else {
                // The elvis branch runs only when there is no safe zone, so the
                // all-levels-unlocked text appears only then.
                plantData.safeZone ?: buildLevelUnlocked(builder, R.string.all_levels_unlocked)
            }
        }
        // Runs outside the account let block, so these safe-zone details come from plantData
        // alone.
        plantData.safeZone?.also {
            builder.safeZoneInfo(it.safePointsRequired, it.safePointsText, it.safePointsVisible)
        }
    }

    /**
     * Reads plants[index + 1], so index must not be the last one; both callers check isInLastLevel
     * first.
     */
    private fun buildNextLevel(
        builder: PlantLevelView.Builder,
        plantData: PlantData,
        index: Int
    ) {
        val plant: Plant = plantData.plants[index]
        val pointsRequiredStr: String = pointsToNextLevel(plantData.greenAccount, plant)

        builder.nextLevelTxtRes(ResStringInfo(
            R.string.keep_growing_to_level_x,
            plantData.plants[index + 1].tier.name.capitalizeWords()
        ), true)
                .leafPointImageVisible(true)
                .pointsRequiredTxt(ResStringInfo(null, pointsRequiredStr), true)
    }

    /**
     * Future last plant: zero progress, and the all-levels-unlocked text is set but passed as not
     * visible.
     */
    private fun buildLastLevelNotUnlocked(builder: PlantLevelView.Builder) {
        builder.progressPercent(MIN_PROGRESS)
            .pointsRequiredTxt(visible = false)
            .leafPointImageVisible(false)
            .nextLevelTxtRes(ResStringInfo(R.string.all_levels_unlocked), false)
    }

    /**
     * Full progress with the given text visible; used for completed plants and for a current last
     * plant that has no safe zone.
     */
    private fun buildLevelUnlocked(builder: PlantLevelView.Builder, levelTxt: Int) {
        builder.progressPercent(MAX_PROGRESS)
            .pointsRequiredTxt(visible = false)
            .leafPointImageVisible(false)
            .nextLevelTxtRes(ResStringInfo(levelTxt), true)
    }

    private fun buildPlantWidgetV2(
        builder: PlantLevelView.Builder,
        plantData: PlantData,
        index: Int,
        cycleDate: Date?
    ) {
        // Only the current plant shows the cycle reset date, formatted as day, short month and
        // year; a null date passes null as the format argument.
        if (index == plantData.position) {
            builder.cycleEnd(ResStringInfo(
                R.string.cycle_reset_date,
                cycleDate?.let { DateFormatUtils.format(it, "dd MMM yyyy") })
            )
        }

        if (index == plantData.position) {
            plantData.safeZone?.let {
                builder.safeZoneInfo(it.safePointsRequired, it.safePointsText, it.safePointsVisible)
            }
        }
    }

    /**
     * Points left to reach the end of this plant's tier: start 100 plus span 40, minus a total of
     * 107, gives "33". Without an account the text is "0", and a total past the target gives a
     * negative number.
     */
    private fun pointsToNextLevel(greenAccount: GreenAccountV2?, plant: Plant): String {
        if (greenAccount == null) {
            return "0"
        }
        val levelStartingPoint: Int = plant.tier?.levelStartingPoint ?: 0
        val pointsToLevelUp: Int = plant.tier?.pointsToLevelUp ?: 0
        val targetPoints = levelStartingPoint + pointsToLevelUp
        return (targetPoints - greenAccount.totalPoints).toString()
    }

    fun isInLastLevel(plantData: PlantData, index: Int): Boolean {
        // The last index is size - 1. Any larger index also counts as last, and an empty list
        // makes every index last.
        return index >= plantData.plants.size - 1
    }

    /**
     * Sets the previous, next and shadow images of the plant's status screen.
     *
     * @param levelViewBuilder main view object that contains all the plant details.
     * @param plantData details of the current plant that the user is growing.
     */
    private fun buildPlantStatusScreen(
        levelViewBuilder: PlantLevelView.Builder,
        plantData: PlantData
    ) {
        // The images come from the account's current tier, not from the indexed plant, so views
        // built from the same plantData share them. All of them are null without an account.
        val isLastTier: Boolean = isInLastLevel(plantData, plantData.position)

        val plantWidgetPrevList: Int? = plantData.greenAccount?.tier?.let {
            it.getPreviousTierImage(false)
        }
        val plantWidgetNextList: Int? = plantData.greenAccount?.tier?.let {
            it.getNextTierImage(false)
        }

        // The next image's shadow shows unless the current position is the last plant.
        val showNextLevelEmptyForCycleEndList = !isLastTier
        val plantWidgetEmptyList: Int? = plantData.greenAccount?.tier?.let {
            it.getCurrentTierImage(true)
        }

        val plantWidgetEmptyForCycleEnd: Int? = plantData.greenAccount?.tier?.let {
            it.getPreviousTierImage(true)
        }

        levelViewBuilder.prevNextShadowImage(
            prevImage = plantWidgetPrevList,
            nextImage = plantWidgetNextList,
            nextImageShadowVisible = showNextLevelEmptyForCycleEndList,
            currentImageShadow = plantWidgetEmptyList,
            prevImageShadow = plantWidgetEmptyForCycleEnd
        )
    }
}
