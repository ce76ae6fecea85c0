/*
 * Holds one history record that Gson fills from snake_case JSON keys, and lets it travel through
 * an Android Parcel. The private Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Strings go in directly, dates go in as Serializable objects, and the
 * nullable amount goes in as a flag followed by its value. CREATOR hands the Parcel to that
 * constructor, so the two methods must be changed together.
 */
package sg.com.brilalor.spservices.model.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HistoryDetails(

    @field:SerializedName("account_number")
    val accountNumber: String?,

    @field:SerializedName("date")
    var date: Date?,

    @field:SerializedName("amount")
    val amount: Int?,

    @field:SerializedName("method")
    val method: String?,

    @field:SerializedName("recurring")
    val recurring: String?,

    @field:SerializedName("period")
    val period: Date? = null,

    @field:SerializedName("due_date")
    val dueDate: Date?,

    @field:SerializedName("pdf_url")
    val pdfUrl: String?

) : Parcelable {

    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<HistoryDetails> {
        override fun newArray(size: Int) = arrayOfNulls<HistoryDetails>(size)
        override fun createFromParcel(parcel: Parcel) = HistoryDetails(parcel)
    }

    /**
     * Each read must match a write in writeToParcel one for one, because swapping any two would
     * shift every field after them. For amount, a written 1 then 250 reads back as 250, and a lone
     * 0 reads back as null.
     */
    private constructor(parcel: Parcel) : this(
        accountNumber = parcel.readString(),
        date = parcel.readSerializable() as Date?,
        amount = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        method = parcel.readString(),
        recurring = parcel.readString(),
        period = parcel.readSerializable() as Date?,
        dueDate = parcel.readSerializable() as Date?,
        pdfUrl = parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNumber)
        out.writeSerializable(date)
        // A null amount is written as a single 0; otherwise a 1 flag precedes the value
        out.writeInt(amount?.let {
            out.writeInt(1)
            amount
        } ?: 0)
        out.writeString(method)
        out.writeString(recurring)
        out.writeSerializable(period)
        out.writeSerializable(dueDate)
        out.writeString(pdfUrl)
    }
}
