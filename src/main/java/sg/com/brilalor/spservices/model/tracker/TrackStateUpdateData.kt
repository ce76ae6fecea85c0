/*
 * Builds tracking data for a state update. Extra pairs are collected first, then build adds the
 * state under a fixed key and returns a plain TrackData.
 */
package sg.com.brilalor.spservices.model.tracker

class TrackStateUpdateData(data: Map<String, String>): TrackData(data) {

    class Builder {
        private val data = mutableMapOf<String, String>()
        private var state = ""

        fun setState(state: String) = apply { this.state = state }

        fun setExtraValues(key: String, value: String): Builder =
            apply { this.data[key] = value }

        fun build(): TrackData {
            // Written last, so a setExtraValues call with key "state_update" is overwritten by the
            // state; if setState was never called, the value is an empty string.
            data[KEY_STATE_UPDATE] = state
            return TrackData(data)
        }
    }

    companion object {
        private const val KEY_STATE_UPDATE = "state_update"
    }
}
