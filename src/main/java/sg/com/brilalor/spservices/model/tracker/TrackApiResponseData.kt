/*
 * Gathers tracking values for an API result event in a builder and packs them into a string map
 * for TrackData. Category and label start as empty strings.
 */
package sg.com.brilalor.spservices.model.tracker

/**
 * Api response data
 * Building on top of the [TrackData] and add on
 * common default value for the [KEY_CATEGORY],
 * [KEY_ACTION], [KEY_LABEL].
 */
class TrackApiResponseData(data: Map<String, String>) : TrackData(data) {

    class Builder() {

        private val data: MutableMap<String, String> = mutableMapOf()
        private var category: String = ""
        /**
         * Starts as the Result value, so build writes Result unless setAction is called.
         */
        private var action: String = VALUE_ACTION_RESULT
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
         * Writes the three event keys after the extras, so an extra set under one of those keys is
         * overwritten here. Returns a plain TrackData, not a TrackApiResponseData.
         */
        fun build(): TrackData {
            data[KEY_CATEGORY] = category
            data[KEY_ACTION] = action
            data[KEY_LABEL] = label
            return TrackData(data)
        }
    }

    companion object {

        // api response keys
        val KEY_CATEGORY = "event_category"
        val KEY_ACTION = "event_action"
        val KEY_LABEL = "event_label"

        // api response values
        const val VALUE_ACTION_RESULT = "Result"
        const val VALUE_LABEL_SUCCESS = "Success"
        const val VALUE_LABEL_FAILURE = "Failure"
        const val VALUE_LABEL_PENDING = "Pending"
    }
}
