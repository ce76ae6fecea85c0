/*
 * Request body that carries a card BIN, which Gson serializes under the key bin_number.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class CardSessionRequestModel(
    @field:SerializedName("bin_number")
    val binNumber: String
)
