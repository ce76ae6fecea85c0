/*
 * Parcelable UI model for a smiley usage summary and its dialog. writeToParcel flattens the fields
 * in a fixed order, and SmileyDetailUIModelCreator, exposed as CREATOR, reads them back in that
 * same order, so both sides must change together. The optional nested models and the enum are each
 * preceded by a 0/1 presence flag, and the click lambda travels as a Serializable, or as null when
 * it cannot be serialized.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable

data class SmileyDetailUIModel(
    val iconUrl: String? = "",
    val iconDialogUrl: String? = "",
    var title: String? = "",
    var kwhViewModel: UnitUsageUIModel? = null,
    var co2ViewModel: UnitUsageUIModel? = null,
    var onCTA: (() -> Unit)? = null,
    //The data below is used for the smiley dialog.
    val dialogTitle: String? = "",
    val dialogShortDesc: String? = "",
    val dialogElecUsageText: String? = "",
    val dialogElecPercentageComparisonText: String? = "",
    val dialogCo2UsageText: String? = "",
    val smileyType: ElecMood? = null,
    var cta2String: String? = "",
    var isNegativeValue: Boolean = false,
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) = with(out) {
        writeString(iconUrl)
        writeString(iconDialogUrl)
        writeString(title)
        // Presence flag: a null model writes only 0, so the reader sees 0 and reads no nested
        // model.
        if (kwhViewModel == null) writeInt(0) else {
            writeInt(1)
            kwhViewModel?.writeToParcel(this, i)
        }
        if (co2ViewModel == null) writeInt(0) else {
            writeInt(1)
            co2ViewModel?.writeToParcel(this, i)
        }
        // The lambda goes through Java serialization, and the reader casts it back, getting null
        // wherever null was written.
        writeSerializable(onCTA.serializableOrNull())
        writeString(dialogTitle)
        writeString(dialogShortDesc)
        writeString(dialogElecUsageText)
        writeString(dialogElecPercentageComparisonText)
        writeString(dialogCo2UsageText)
        if (smileyType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Stored by constant name; the creator rebuilds it with valueOf, which throws if the
            // name matches no ElecMood constant.
            writeString(smileyType.name)
        }
        writeString(cta2String)
        // Booleans travel as 1 or 0, and the creator treats any nonzero value as true.
        writeInt(if(isNegativeValue) 1 else 0)
        Unit
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmileyDetailUIModel> =
            SmileyDetailUIModelCreator()
    }

}

// A click handler that cannot be serialized is written as null.
private fun (() -> Unit)?.serializableOrNull(): Serializable? {
    val s = this as? Serializable ?: return null
    return try {
        // A trial write into a discarded buffer: a captured value that is not serializable raises
        // NotSerializableException, an IOException, so the handler becomes null.
        ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(s) }
        s
    } catch (e: IOException) {
        null
    }
}

private class SmileyDetailUIModelCreator : Parcelable.Creator<SmileyDetailUIModel> {
    override fun createFromParcel(source: Parcel): SmileyDetailUIModel =
        SmileyDetailUIModel(
            source.readString(),
            source.readString(),
            source.readString(),
            (if (source.readInt() == 0) null else UnitUsageUIModel.CREATOR.createFromParcel(source)),
            (if (source.readInt() == 0) null else UnitUsageUIModel.CREATOR.createFromParcel(source)),
            source.readSerializable() as (() -> Unit)?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            (if (source.readInt() == 0) null else ElecMood.valueOf(source.readString()!!)),
            source.readString(),
            source.readInt() != 0
        )

    override fun newArray(size: Int): Array<SmileyDetailUIModel?> = arrayOfNulls(size)
}
