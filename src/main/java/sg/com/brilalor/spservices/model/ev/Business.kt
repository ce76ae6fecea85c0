/*
 * Gson reads the JSON key name into a nullable string.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class Business(@SerializedName("name") val name: String?)
