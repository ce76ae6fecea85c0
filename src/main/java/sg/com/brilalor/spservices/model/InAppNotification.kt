/*
 * A Gson-mapped in-app notification that supplies the Notification base class's id, type, date,
 * body, read flag and data payload as constructor properties. read defaults to false when the
 * object is constructed in Kotlin without it.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class InAppNotification(

        @field:SerializedName("id")
        override val id: String? = null,

        @field:SerializedName("type")
        override val type: String? = null,

        @field:SerializedName("date")
        override val date: Date? = null,

        @field:SerializedName("body")
        override val body: String? = null,

        @field:SerializedName("read")
        override val read: Boolean? = false,

        @field:SerializedName("data")
        override val data: Notification.NotificationData? = null
) : Notification()
