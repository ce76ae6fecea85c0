package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * The default lets it be built with no arguments.
 */
data class PaidInfo (
        @SerializedName("iam_id")
        val iamId: String? = null
)
