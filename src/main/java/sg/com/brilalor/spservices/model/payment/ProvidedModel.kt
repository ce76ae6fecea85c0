/*
 * Gson target that holds an optional card under the JSON key card.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class ProvidedModel {
    @SerializedName("card")
    var card: CardModel? = null
}
