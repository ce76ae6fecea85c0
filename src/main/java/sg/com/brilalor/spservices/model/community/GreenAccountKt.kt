/*
 * Derives point thresholds, discount tiers and tier drawables from a green account and its tier.
 * The point functions add levelStartingPoint to pointsToLevelUp or safePoints and, except for the
 * tier threshold, subtract totalPoints. The level mappings cover levels 0 to 3, and other or null
 * levels fall back to tier zero or the unknown drawable.
 */
package sg.com.brilalor.spservices.model.community

import app.common.utils.CommonUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.CapitastarPercentageDiscount.Companion.TIER_ONE
import sg.com.brilalor.spservices.model.community.CapitastarPercentageDiscount.Companion.TIER_THREE
import sg.com.brilalor.spservices.model.community.CapitastarPercentageDiscount.Companion.TIER_TWO
import sg.com.brilalor.spservices.model.community.CapitastarPercentageDiscount.Companion.TIER_ZERO

/**
 * Start 100, pointsToLevelUp 50 and total 120 give 30; a null start gives minus totalPoints.
 */
fun GreenAccountV2.getNextLevelPointsRequired(): Int {
    var nextLevelPointsRequired = 0
    val levelStartingPoint = tier.levelStartingPoint
    if (levelStartingPoint != null) {
        nextLevelPointsRequired = levelStartingPoint + (tier.pointsToLevelUp ?: 0)
    }
    return nextLevelPointsRequired - totalPoints
}

/**
 * Clamped at zero: safePoints 20, start 100 and total 110 give 10, while total 130 gives 0; null
 * safePoints always yields 0.
 */
fun GreenAccountV2.getSafeZonePointsRequired(): Int {
    var levelSafePoints = 0
    val tierSafePoints = tier.safePoints
    if (tierSafePoints != null) {
        levelSafePoints = tierSafePoints + (tier.levelStartingPoint ?: 0)
    }
    return Math.max(levelSafePoints - totalPoints, 0)
}

/**
 * Returns the absolute threshold without subtracting totalPoints; a null start gives 0 even when
 * safePoints is set.
 */
fun GreenAccountV2.getTierSafeZonePoints(): Int {
    var safeRequiredPoints = 0
    val levelStartPoint = tier.levelStartingPoint
    if (levelStartPoint != null) {
        safeRequiredPoints = levelStartPoint + (tier.safePoints ?: 0)
    }
    return safeRequiredPoints
}

@CapitastarPercentageDiscount
fun GreenAccountV2.Tier.getCapitastarPercentageDiscount(): Int {
    // Null levels and levels outside 0 to 3 map to TIER_ZERO.
    return when (level) {
        0 -> TIER_ZERO
        1 -> TIER_ONE
        2 -> TIER_TWO
        3 -> TIER_THREE
        else -> TIER_ZERO
    }
}

/**
 * A null level gives the unknown drawable.
 */
fun GreenAccountV2.Tier.displayTierDrawable(): Int =
        level?.run { displayTierDrawable(this) } ?: R.drawable.ic_green_level_unknown

fun displayTierDrawable(level: Int): Int {
    return when (level) {
        0 -> R.drawable.ic_green_level_0
        1 -> R.drawable.ic_green_level_1
        2 -> R.drawable.ic_green_level_2
        3 -> R.drawable.ic_green_level_3
        else -> R.drawable.ic_green_level_unknown
    }
}

fun GreenAccountV2.Tier.getCurrentTierImage(obtained: Boolean): Int {
    val tier = level ?: 0
    return CommonUtils.getTierImage(tier, isTarget = null, isActive = obtained)
}

fun GreenAccountV2.Tier.getNextTierImage(obtained: Boolean): Int {
    // Level 3 passes 4, and a null level passes 0.
    val tier = level?.let{it + 1} ?: 0
    return CommonUtils.getTierImage(tier, isTarget = null, isActive = obtained)
}

fun GreenAccountV2.Tier.getPreviousTierImage(obtained: Boolean): Int {
    // Level 0 passes -1, and a null level passes 0.
    val tier = level?.let{it - 1} ?: 0
    return CommonUtils.getTierImage(tier, isTarget = null, isActive = obtained)
}
