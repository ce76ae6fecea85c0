/*
 * Parcelable options for the pay-now screen, storing a back-navigation flag and two strings that
 * default to empty.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

data class PayNowUiModel(
    val isNavigateBack: Boolean = true,
    val phoneNumber: String = "",
    val amiAccount: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayNowUiModel> {
            // Arguments are positional, so the read order must match writeToParcel: flag int, then
            // phoneNumber, then amiAccount.
            override fun createFromParcel(parcel: Parcel): PayNowUiModel {
                return PayNowUiModel(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PayNowUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The flag is written as 1 or 0; createFromParcel treats any nonzero value as true.
        writeInt(if (isNavigateBack) 1 else 0)
        writeString(phoneNumber)
        writeString(amiAccount)
    }

    override fun describeContents() = 0

    override fun toString() =
        "EmaPayNowUiModel(isNavigateBack=$isNavigateBack, phoneNumber=$phoneNumber, amiAccount=$amiAccount)"
}
