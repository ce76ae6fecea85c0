package sg.com.brilalor.spservices.model.payment

import json.JsonFieldName

class SourceOfFundsModel {
    @field:JsonFieldName("provided")
    var provided: ProvidedModel? = null
}
