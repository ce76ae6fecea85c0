package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName as b_2

data class PersonaSegment(
    @field:b_2("segment_name") val segmentName: String,
    @field:b_2("values") val values: Persona
) {
    companion object {
        /**
         * Fixed name for persona segments; segmentName itself accepts any string.
         */
        const val SEGMENT_NAME = "Persona"
    }
}
