/*
 * Describes a notification as a set of nullable properties that concrete subclasses must supply,
 * with NotificationData holding the extra details. NotificationData maps each property to a JSON
 * key through Gson's SerializedName, so a Kotlin name can differ from its key, as with sub_type or
 * amount_formatted. Every field defaults to null, so a key missing from the payload leaves that
 * field null. The lang field maps strings to strings, while familySharingType, paidBy, paidFor and
 * notifSettings hold other model types.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/** Representation of a notification. */
abstract class Notification {
    /** Identifier of this notification. */
    abstract val id: String?

    /** Type of the notification. */
    abstract val type: String?

    /** Extra data carried by the notification. */
    abstract val data: NotificationData?

    /** Text of the notification. */
    abstract val body: String?

    /** Date of the notification. */
    abstract val date: Date?

    /** Whether the notification has been read. */
    abstract val read: Boolean?

    data class NotificationData(
        @SerializedName("sub_type") val subtype: String? = null,
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("amount_formatted") val amountFormatted: String? = null,
        @SerializedName("value") val value: String? = null,
        @SerializedName("bill_period") val billPeriod: String? = null,
        @SerializedName("leak_since") val leakSince: String? = null,
        @SerializedName("account_number") val accountNumber: String? = null,
        @SerializedName("premise_address") val premiseAddress: String? = null,
        @SerializedName("payment_date") val paymentDate: String? = null,
        @SerializedName("channel_code") val channelCode: String? = null,
        @SerializedName("channel_desc") val channelDesc: String? = null,
        @SerializedName("smrd_start") val smrdStart: String? = null,
        @SerializedName("smrd_end") val smrdEnd: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("lang") val lang: Map<String, String>? = null,
        @SerializedName("order_id") val orderId: String? = null,
        @SerializedName("family_sharing_type") val familySharingType: FamilySharingType? = null,
        @SerializedName("paid_by") val paidBy: PaidInfo? = null,
        @SerializedName("paid_for") val paidFor: PaidInfo? = null,
        @SerializedName("premises_id") val premisesId: String? = null,
        @SerializedName("marketing_title") val marketingTitle: String? = null,
        @SerializedName("marketing_url") val marketingUrl: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("notif_settings") val notifSettings: ArrayList<NotificationPreference>? = null
    )

    /**
     * With SOURCE retention the compiler drops this annotation, so reflection cannot find it at
     * run time; only its constants stay usable.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class NotificationDataSubtype {
        // These are compile-time string constants that callers can compare with values such as the
        // subtype field.
        companion object {
            const val EVA = "EVA"
            const val UTILITIES = "UTILITIES"
            const val CONSUMER_REC = "CONSUMER_REC"
        }
    }
}
