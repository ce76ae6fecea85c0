package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.model.community.PersonaSegment

/**
 * segments is nullable, so callers must handle null separately from an empty list.
 */
data class SegmentPersona (
    @b_2("segments")
    val segments : List<PersonaSegment>?
)
