package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Mutable, with a no-argument constructor; card stays null until assigned.
 */
class ProvidedModel {
    @JsonFieldName("card")
    var card: CardModel? = null
}
