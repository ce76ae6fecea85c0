package sg.com.brilalor.spservices.model.payment

import hi.JsonFieldName

/**
 * Mutable, with a no-argument constructor; card stays null until assigned.
 */
class ProvidedModel {
    @JsonFieldName("card")
    var card: CardModel? = null
}
