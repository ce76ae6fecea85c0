package sg.com.brilalor.spservices.model.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The payer or the payee of an order ("paid_by" / "paid_for"): the user's IAM id and user name.
 */
data class UserInfo(
    @SerializedName("iam_id") val iamId: String? = null,
    @SerializedName("username") val username: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iamId)
        dest.writeString(username)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(source: Parcel): UserInfo = UserInfo(source.readString(), source.readString())

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
