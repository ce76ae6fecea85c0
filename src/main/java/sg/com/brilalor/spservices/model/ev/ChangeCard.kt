/*
 * Gson carries a nullable htmlContent string straight from the JSON.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class ChangeCard(@SerializedName("htmlContent") val htmlContent: String?)
