/*
 * Gson request body carrying only a nullable session id as "session_id".
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class AddCardRequestModel(
    @SerializedName("session_id")
    val sessionId: String?
)
