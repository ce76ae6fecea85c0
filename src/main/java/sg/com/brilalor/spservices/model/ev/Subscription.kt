package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable but have no defaults, so every argument must be passed. Dates and
 * timestamps stay raw strings, with no parsing or order check.
 */
data class Subscription(
    /* Timestamp of subscription creation time. */
    @b_2("created_at") val createdAt: String?,
    /* The subscription external id. */
    @b_2("external_id") val externalId: String?,
    /* The start date for this subscription. */
    @b_2("start_date") val startDate: String?,
    /* The status of the subscription.*/
    @b_2("status") val status: String?,
    /* The termination date of this subscription. */
    @b_2("termination_date") val terminationDate: String?,
    /* Timestamp of subscription update time. */
    @b_2("updated_at") val updatedAt: String?
)
