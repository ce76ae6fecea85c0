package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A null list and an empty list are distinct states here.
 */
class PersonaListItem(
    @JsonFieldName("personas")
    val personas: List<PersonaCategoryItem>?
)
