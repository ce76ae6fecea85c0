/*
 * Gson request body that holds a single long dynamic link.
 */
package sg.com.brilalor.spservices.model.dynamiclink

import com.google.gson.annotations.SerializedName

data class FirebaseDynamicLinkRequestModel(
    @SerializedName("longDynamicLink") val longDynamicLink : String
)
