/*
 * Gson wrapper around the "personas" JSON array, which is null when the key is absent.
 */
package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName

class PersonaListItem(
    @SerializedName("personas")
    val personas: List<PersonaCategoryItem>?
)
