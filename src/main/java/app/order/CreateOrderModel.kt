/*
 * Carries HTML content, a project name and an amount in cents between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order: two
 * strings, then a long.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class CreateOrderModel(
    val htmlContent: String,
    var projectName: String,
    var amountInCents: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(htmlContent)
        parcel.writeString(projectName)
        parcel.writeLong(amountInCents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateOrderModel> {
        override fun createFromParcel(parcel: Parcel): CreateOrderModel {
            return CreateOrderModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<CreateOrderModel?> {
            return arrayOfNulls(size)
        }
    }

}
