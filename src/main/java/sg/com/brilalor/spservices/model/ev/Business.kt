package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * The name is nullable, so callers must handle an absent value.
 */
data class Business(@b_2("name") val name: String?)
