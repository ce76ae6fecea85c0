package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The default lets it be built with no arguments.
 */
data class PaidInfo (
        @b_2("iam_id")
        val iamId: String? = null
)
