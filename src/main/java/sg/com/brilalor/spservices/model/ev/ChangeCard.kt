package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds unparsed HTML as a string; it has no default and may be null.
 */
data class ChangeCard(@b_2("htmlContent") val htmlContent: String?)
