package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both categories are nullable with null defaults, so either may be absent.
 */
data class Persona(
    @field:b_2("main_cat") val mainCat: String? = null,
    @field:b_2("sub_cat") val subCat: String? = null
)
