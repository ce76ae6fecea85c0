package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable but have no defaults, so every argument must be passed. Dates and
 * timestamps stay raw strings, with no parsing or order check.
 */
data class Subscription(
    /* Timestamp of subscription creation time. */
    @SerializedName("created_at") val createdAt: String?,
    /* The subscription external id. */
    @SerializedName("external_id") val externalId: String?,
    /* The start date for this subscription. */
    @SerializedName("start_date") val startDate: String?,
    /* The status of the subscription.*/
    @SerializedName("status") val status: String?,
    /* The termination date of this subscription. */
    @SerializedName("termination_date") val terminationDate: String?,
    /* Timestamp of subscription update time. */
    @SerializedName("updated_at") val updatedAt: String?
)
