/*
 * Main and sub category, mapped by Gson from main_cat and sub_cat; both default to null.
 */
package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName

data class Persona(
    @field:SerializedName("main_cat") val mainCat: String? = null,
    @field:SerializedName("sub_cat") val subCat: String? = null
)
