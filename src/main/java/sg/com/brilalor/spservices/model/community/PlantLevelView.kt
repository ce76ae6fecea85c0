/*
 * Collects a plant level's display values in a mutable Builder and copies them into a
 * PlantLevelView, a Parcelable that can be passed between screens whole. Builder starts with a
 * default for every field. Each chained setter returns the same builder through apply. build() may
 * be called at any time and takes whatever has been set so far. The builder never sets
 * showTutorial, so it starts false; it and levelUpAnimationDrawable stay writable after build.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import sg.com.brilalor.spservices.R

/**
 * What a plant level shows: the plant image or animation, the level name and image, the progress
 * towards the next level (and the safe zone), the points still needed and the cycle end. Made
 * with [Builder], e.g. by [PlantViewFactory].
 */
@Parcelize
data class PlantLevelView(
    @DrawableRes val bigImageResource: Int,
    val bigAnimationImageResource: Int?,
    var levelUpAnimationDrawable: Int?,
    @DrawableRes val levelImage: Int,
    val levelImageVisible: Boolean,
    val levelTxt: ResStringInfo,
    val levelTxtVisible: Boolean,
    val progressPercent: Int,
    val secondaryProcessPercent: Int,
    val pointsRequiredTxt: ResStringInfo,
    val pointsRequiredVisible: Boolean,
    @DrawableRes val leafPointImage: Int,
    val leafPointImageVisible: Boolean,
    val nextLevelTxtRes: ResStringInfo,
    val nextLevelTxtVisible: Boolean,
    val displayLevelInfo: Boolean,
    val safeZonePointsRequired: Int,
    val safeZoneText: String,
    val safeZonePointsVisible: Boolean,
    val previousLevelShadowImage: Int?,
    val nextLevelShadowImage: Int?,
    val nextLevelShadowImageVisibility: Boolean,
    val currentLevelImageV2: Int?,
    val nextLevelImageV2: Int?,
    val cycleEndText: ResStringInfo,
    var showTutorial: Boolean = false
) : Parcelable {

    /**
     * Setters may be called in any order and more than once; the last value wins. Five flags and
     * the leaf image are public properties, so a caller may also assign them directly;
     * levelImageVisible and levelTxtVisible can only be changed that way.
     */
    class Builder {
        /**
         * Drawable ids default to 0, which Android treats as no resource (Resources.ID_NULL), and
         * the optional ones default to null.
         */
        private var bigImageResource: Int = 0
        private var bigAnimationImageResource: Int? = null
        private var levelUpAnimationDrawable: Int? = null
        private var levelImage: Int = 0
        var levelImageVisible: Boolean = true
        private var levelTxt: ResStringInfo = ResStringInfo()
        var levelTxtVisible: Boolean = true
        private var progressPercent: Int = 0
        private var secondaryProgressPercent: Int = 0
        private var pointsRequiredTxt: ResStringInfo = ResStringInfo()
        var pointsRequiredVisible: Boolean = true
        /**
         * Unlike the other images, the leaf has a real default: the small leaf drawable.
         */
        var leafPointImage: Int = R.drawable.ic_leaf_small
        private var leafPointImageVisible: Boolean = true
        private var nextLevelTxtRes: ResStringInfo = ResStringInfo()
        var nextLevelTxtVisible: Boolean = true
        private var displayLevelInfo: Boolean = true
        private var safeZonePointsRequired: Int = 0
        private var safeZoneText: String = ""
        /**
         * The safe zone and the next level's shadow start hidden; every other part starts shown.
         */
        private var safeZonePointsVisible: Boolean = false
        private var previousLevelShadowImage: Int? = null
        private var nextLevelShadowImage: Int? = null
        private var nextLevelShadowImageVisibility: Boolean = false
        private var currentLevelImageV2: Int? = null
        private var nextLevelImageV2: Int? = null
        private var cycleEndText: ResStringInfo = ResStringInfo()

        fun bigPlantResource(@DrawableRes resource: Int) = apply { bigImageResource = resource }

        fun bigPlantAnimationResource(resource: Int?) = apply { bigAnimationImageResource = resource }

        fun levelUpAnimationDrawable(resource: Int?) = apply { levelUpAnimationDrawable = resource }

        fun levelImage(@DrawableRes resource: Int) = apply { levelImage = resource }

        fun levelTxt(text: ResStringInfo) = apply { levelTxt = text }

        /**
         * Percent values are passed through unchanged; nothing here clamps them.
         */
        fun progressPercent(percent: Int) = apply { progressPercent = percent }

        fun secondaryProgressPercent(percent: Int) = apply { secondaryProgressPercent = percent }

        /** Without a text the current one stays; only the visibility changes. */
        fun pointsRequiredTxt(text: ResStringInfo = pointsRequiredTxt, visible: Boolean = pointsRequiredVisible) = apply {
            // The defaults are read when the call is made. So pointsRequiredTxt(visible = false)
            // hides the line but keeps an earlier text, and a later pointsRequiredTxt(visible =
            // true) shows that text again.
            pointsRequiredTxt = text
            pointsRequiredVisible = visible
        }

        fun leafPointImageVisible(visible: Boolean) = apply { leafPointImageVisible = visible }

        /** Without a text the current one stays; only the visibility changes. */
        fun nextLevelTxtRes(text: ResStringInfo = nextLevelTxtRes, visible: Boolean = nextLevelTxtVisible) = apply {
            nextLevelTxtRes = text
            nextLevelTxtVisible = visible
        }

        fun displayLevelInfo(display: Boolean) = apply { displayLevelInfo = display }

        /**
         * The three safe-zone values are set together; passing visible = false still overwrites
         * the count and text.
         */
        fun safeZoneInfo(pointsRequired: Int, text: String, visible: Boolean) = apply {
            safeZonePointsRequired = pointsRequired
            safeZoneText = text
            safeZonePointsVisible = visible
        }

        /**
         * Takes four images and one flag in one call and replaces all five fields, even when only
         * some are meant to change; e.g. passing null clears a shadow set earlier.
         */
        fun prevNextShadowImage(
            prevImage: Int?,
            nextImage: Int?,
            nextImageShadowVisible: Boolean,
            currentImageShadow: Int?,
            prevImageShadow: Int?
        ) = apply {
            previousLevelShadowImage = prevImage
            nextLevelShadowImage = nextImage
            nextLevelShadowImageVisibility = nextImageShadowVisible
            currentLevelImageV2 = currentImageShadow
            nextLevelImageV2 = prevImageShadow
        }

        /**
         * This is the only setter for the cycle end; without it the text stays a fresh
         * ResStringInfo().
         */
        fun cycleEnd(text: ResStringInfo) = apply { cycleEndText = text }

        /**
         * Copies each field into a new PlantLevelView. The builder stays usable, so a later setter
         * call plus build() gives a second view without changing the first, though both views
         * share the same ResStringInfo objects.
         */
        fun build() = PlantLevelView(
            bigImageResource = bigImageResource,
            bigAnimationImageResource = bigAnimationImageResource,
            levelUpAnimationDrawable = levelUpAnimationDrawable,
            levelImage = levelImage,
            levelImageVisible = levelImageVisible,
            levelTxt = levelTxt,
            levelTxtVisible = levelTxtVisible,
            progressPercent = progressPercent,
            secondaryProcessPercent = secondaryProgressPercent,
            pointsRequiredTxt = pointsRequiredTxt,
            pointsRequiredVisible = pointsRequiredVisible,
            leafPointImage = leafPointImage,
            leafPointImageVisible = leafPointImageVisible,
            nextLevelTxtRes = nextLevelTxtRes,
            nextLevelTxtVisible = nextLevelTxtVisible,
            displayLevelInfo = displayLevelInfo,
            safeZonePointsRequired = safeZonePointsRequired,
            safeZoneText = safeZoneText,
            safeZonePointsVisible = safeZonePointsVisible,
            previousLevelShadowImage = previousLevelShadowImage,
            nextLevelShadowImage = nextLevelShadowImage,
            nextLevelShadowImageVisibility = nextLevelShadowImageVisibility,
            currentLevelImageV2 = currentLevelImageV2,
            nextLevelImageV2 = nextLevelImageV2,
            cycleEndText = cycleEndText
        )
    }
}
