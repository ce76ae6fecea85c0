package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as JsonFieldName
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
        @JsonFieldName("sub_type") val subtype: String? = null,
        @JsonFieldName("amount") val amount: String? = null,
        @JsonFieldName("amount_formatted") val amountFormatted: String? = null,
        @JsonFieldName("value") val value: String? = null,
        @JsonFieldName("bill_period") val billPeriod: String? = null,
        @JsonFieldName("leak_since") val leakSince: String? = null,
        @JsonFieldName("account_number") val accountNumber: String? = null,
        @JsonFieldName("premise_address") val premiseAddress: String? = null,
        @JsonFieldName("payment_date") val paymentDate: String? = null,
        @JsonFieldName("channel_code") val channelCode: String? = null,
        @JsonFieldName("channel_desc") val channelDesc: String? = null,
        @JsonFieldName("smrd_start") val smrdStart: String? = null,
        @JsonFieldName("smrd_end") val smrdEnd: String? = null,
        @JsonFieldName("status") val status: String? = null,
        @JsonFieldName("lang") val lang: Map<String, String>? = null,
        @JsonFieldName("order_id") val orderId: String? = null,
        @JsonFieldName("family_sharing_type") val familySharingType: FamilySharingType? = null,
        @JsonFieldName("paid_by") val paidBy: PaidInfo? = null,
        @JsonFieldName("paid_for") val paidFor: PaidInfo? = null,
        @JsonFieldName("premises_id") val premisesId: String? = null,
        @JsonFieldName("marketing_title") val marketingTitle: String? = null,
        @JsonFieldName("marketing_url") val marketingUrl: String? = null,
        @JsonFieldName("title") val title: String? = null,
        @JsonFieldName("url") val url: String? = null,
        @JsonFieldName("notif_settings") val notifSettings: ArrayList<NotificationPreference>? = null
    )

    /**
     * SOURCE retention keeps this annotation out of the compiled classes, so nothing can check it
     * at runtime. It only groups the related string constants below.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class NotificationDataSubtype {
        // NotificationData.subtype is a plain nullable String, not limited to these constants.
        // Code comparing against them must allow for null and for any other value.
        companion object {
            const val EVA = "EVA"
            const val UTILITIES = "UTILITIES"
            const val CONSUMER_REC = "CONSUMER_REC"
        }
    }
}
