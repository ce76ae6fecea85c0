package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike sibling responses, both flags are non-null Booleans with no defaults.
 */
data class PostLoginCallbackResponse(
    @b_2("isLoginOnce") val isLoginOnce: Boolean,
    @b_2("isPaperlessNotify") val isPaperlessNotify: Boolean
)
