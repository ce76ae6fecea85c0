/*
 * A quiz question with its deeplink, the id of the right answer and the answer options, parcelled
 * by hand. writeToParcel writes the three strings, then a flag marking whether the list is null,
 * then the option count and each option through QuizAnswerOptions. createFromParcel reads them
 * back in exactly that order, so any change to one side must be made on the other.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuizCreative(
    @SerializedName("deeplink_url") val deeplinkUrl: String?,
    @SerializedName("question") val question: String?,
    @SerializedName("answer_id") val answerId: String?,
    @SerializedName("answer_options") val answerOptions: List<QuizAnswerOptions>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<QuizCreative> {

        override fun createFromParcel(parcel: Parcel): QuizCreative {
            val deeplinkUrl = parcel.readString()
            val question = parcel.readString()
            val answerId = parcel.readString()
            // A leading 0 marks a null list, otherwise the size and the items follow
            val answerOptions = if (parcel.readInt() == 0) {
                null
            } else {
                // The count is present only after a flag of 1, so it must be read after the flag.
                val size = parcel.readInt()
                val list = ArrayList<QuizAnswerOptions>(size)
                for (i in 0 until size) {
                    list.add(QuizAnswerOptions.createFromParcel(parcel))
                }
                list
            }
            return QuizCreative(deeplinkUrl, question, answerId, answerOptions)
        }

        override fun newArray(size: Int) = arrayOfNulls<QuizCreative>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deeplinkUrl)
        parcel.writeString(question)
        parcel.writeString(answerId)
        // Copying the property into a local lets the null check smart-cast it.
        val options = answerOptions
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two options are written as 1, then 2, then the id and value of each
            // option, which makes four strings.
            parcel.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(parcel, flags)
            }
        }
    }
}
