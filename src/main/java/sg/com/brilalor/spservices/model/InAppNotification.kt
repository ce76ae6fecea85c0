package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * read defaults to false rather than null, so a notification built without it counts as not read.
 */
data class InAppNotification(

        @field:b_2("id")
        override val id: String? = null,

        @field:b_2("type")
        override val type: String? = null,

        @field:b_2("date")
        override val date: Date? = null,

        @field:b_2("body")
        override val body: String? = null,

        @field:b_2("read")
        override val read: Boolean? = false,

        @field:b_2("data")
        override val data: Notification.NotificationData? = null
) : Notification()
