package sg.com.brilalor.spservices.model.tracker

import sg.com.brilalor.spservices.model.community.GreenAccountV2

/**
 * Screen view data
 * Building on top of the [TrackData] and add on
 * common default value for the [KEY_SCREEN_NAME]
 * and the logged in account specific data - [GreenAccountV2]
 */
@OptIn(ExperimentalStdlibApi::class)
class TrackScreenViewData(data: Map<String, String>) : TrackData(data) {

    class Builder {

        private val data: MutableMap<String, String> = mutableMapOf()
        private var screenName: String = ""
        private var contentCategory: String = ""

        constructor()

        /** A builder already holding the screen's name and content category. */
        constructor(screenName: String, contentCategory: String) {
            this.screenName = screenName
            this.contentCategory = contentCategory
        }

        fun setScreenName(screenName: String) = apply {
            this.screenName = screenName
        }

        fun setContentCategory(contentCategory: String) = apply {
            this.contentCategory = contentCategory
        }

        fun setExtraValues(key: String, value: String) = apply {
            // Values over 100 characters are cut to 97 plus "...", so the result is exactly 100. A
            // value of exactly 100 characters passes unchanged.
            val result: String = if (value.length > VALUE_MAX_CHARACTERS) {
                value.take(QUANTITY_TO_TAKE) + ELLIPSIZE_END
            } else {
                value
            }
            data[key] = result
        }

        /**
         * A null account adds neither greenup key, so those keys are absent rather than empty.
         */
        fun setGreenUpData(v: GreenAccountV2?) = apply {
            if (v != null) {
                data[KEY_GREENUP_TIER] = v.tier.name?:""
                data[KEY_GREENUP_LEAVES] = v.totalPoints.toString()
            }
        }

        /**
         * Screen name and content category overwrite any extra with the same key and are sent even
         * when empty. Unlike extras, they are not length-checked.
         */
        fun build(): TrackData {
            data[KEY_SCREEN_NAME] = screenName
            data[KEY_CONTENT_CATEGORY] = contentCategory
            return TrackData(data)
        }
    }

    companion object {
        private const val TAG = "TrackScreenViewData"

        // screen view keys
        const val KEY_SCREEN_NAME = "screen_name"
        const val KEY_CONTENT_CATEGORY = "content_category"

        // logged in account key
        private const val KEY_GREENUP_TIER = "greenup_tier"
        private const val KEY_GREENUP_LEAVES = "greenup_leaves"

        // string value length checking
        private const val VALUE_MAX_CHARACTERS = 100
        private const val QUANTITY_TO_TAKE= 97
        private const val ELLIPSIZE_END = "..."
    }
}
