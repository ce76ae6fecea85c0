/*
 * Parcelable authentication setup result carrying an id, HTML content, a method flag, an optional
 * ThreeDsVersion and a user agent.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.domain.model.payment.ThreeDsVersion

data class PaymentInitAuthResult(
    var authId: String,
    var htmlContent: String,
    var methodSupported: Boolean,
    var authType: ThreeDsVersion?,
    var userAgent: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authId)
        parcel.writeString(htmlContent)
        parcel.writeInt(if (methodSupported) 1 else 0)

        // The nullable enum is written as a presence int and then its name: null gives only 0, and
        // a value gives 1 followed by the name string.
        val type = authType
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }

        parcel.writeString(userAgent)
    }

    companion object CREATOR : Parcelable.Creator<PaymentInitAuthResult> {
        /**
         * Mirrors writeToParcel's order; the enum is rebuilt with valueOf, which throws if the
         * stored name is not a ThreeDsVersion constant.
         */
        override fun createFromParcel(parcel: Parcel): PaymentInitAuthResult {
            return PaymentInitAuthResult(
                authId = parcel.readString()!!,
                htmlContent = parcel.readString()!!,
                methodSupported = parcel.readInt() != 0,
                authType = if (parcel.readInt() == 0) null else ThreeDsVersion.valueOf(parcel.readString()!!),
                userAgent = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentInitAuthResult?> {
            return arrayOfNulls(size)
        }
    }
}
