/*
 * Gathers category, action, label and extra values for a view interaction event in a builder and
 * packs them into a string map for TrackData. All three event fields start as empty strings, and
 * the companion supplies the Click, Swipe and Impressions action values.
 */
package sg.com.brilalor.spservices.model.tracker

/**
 * Track view interaction data builder
 */
class TrackViewInteractionData(data: Map<String, String>) : TrackData(data) {

    class Builder {

        private val data: HashMap<String, String> = HashMap()
        private var category: String = ""
        private var action: String = ""
        private var label: String = ""

        fun setCategory(category: String) = apply {
            this.category = category
        }

        fun setAction(action: String) = apply {
            this.action = action
        }

        fun setLabel(label: String) = apply {
            this.label = label
        }

        fun setExtraValues(key: String, value: String) = apply {
            data[key] = value
        }

        /**
         * Writes the event keys last, so they replace any extra set under the same key. Returns a
         * plain TrackData.
         */
        fun build(): TrackData {
            data[KEY_EVENT_CATEGORY] = category
            data[KEY_EVENT_ACTION] = action
            data[KEY_EVENT_LABEL] = label
            return TrackData(data)
        }
    }

    companion object {
        // view interaction keys
        val KEY_EVENT_CATEGORY = "event_category"
        val KEY_EVENT_ACTION = "event_action"
        val KEY_EVENT_LABEL = "event_label"

        // view interaction values
        const val VALUE_ACTION_CLICK = "Click"
        const val VALUE_ACTION_SWIPE = "Swipe"
        const val VALUE_ACTION_IMPRESSION = "Impressions"
    }
}
