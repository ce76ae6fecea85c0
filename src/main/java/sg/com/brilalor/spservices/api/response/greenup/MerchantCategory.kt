package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * name maps from key category. Both default to null, allowing an empty constructor call.
 */
data class MerchantCategory(
        @b_2("id")
        val id: Int? = null,
        @b_2("category")
        val name: String? = null
)
