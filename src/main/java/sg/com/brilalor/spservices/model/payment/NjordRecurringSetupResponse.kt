/*
 * Holds the enrolment request ID and redirect HTML from a recurring-setup response, filled from
 * JSON through Gson's serialized names. It also implements Parcelable so it can pass between
 * Android components. writeToParcel and CREATOR must read and write the fields in the same order.
 */
package sg.com.brilalor.spservices.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NjordRecurringSetupResponse constructor(
        @SerializedName("card_enrolment_request_id")
        val cardEnrollmentRequestId: String?,
        @SerializedName("redirect_html")
        val redirectHtml: String?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardEnrollmentRequestId)
        parcel.writeString(redirectHtml)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NjordRecurringSetupResponse> =
            object : Parcelable.Creator<NjordRecurringSetupResponse> {
                override fun createFromParcel(parcel: Parcel): NjordRecurringSetupResponse {
                    // The reads follow writeToParcel's order, ID then HTML. Swapping them would
                    // silently exchange the two values.
                    return NjordRecurringSetupResponse(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<NjordRecurringSetupResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
