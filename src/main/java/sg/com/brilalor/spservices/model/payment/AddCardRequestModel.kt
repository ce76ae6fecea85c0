package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * sessionId is nullable and nothing here checks that it is set.
 */
class AddCardRequestModel(
    @b_2("session_id")
    val sessionId: String?
)
