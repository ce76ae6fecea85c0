package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

class SourceOfFundsModel {
    @field:JsonFieldName("provided")
    var provided: ProvidedModel? = null
}
