/*
 * Wraps the JSON "segments" array as a nullable list of PersonaSegment entries.
 */
package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.community.PersonaSegment

data class SegmentPersona (
    @SerializedName("segments")
    val segments : List<PersonaSegment>?
)
