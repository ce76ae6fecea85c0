/*
 * Names a segment and carries its Persona values, mapped by Gson from segment_name and values.
 */
package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName

data class PersonaSegment(
    @field:SerializedName("segment_name") val segmentName: String,
    @field:SerializedName("values") val values: Persona
) {
    companion object {
        const val SEGMENT_NAME = "Persona"
    }
}
