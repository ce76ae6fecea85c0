/*
 * Describes a placement with an id, key, name and a list of CreativeContent, and flattens it into
 * a Parcel and back. writeToParcel and Creator.createFromParcel must keep the same field order,
 * with the list stored as a count followed by its items.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Placement(@SerializedName("placement_id")
                     val placementId: Int = 0,
                     @SerializedName("key")
                     val key: kotlin.String?,
                     @SerializedName("name")
                     val name: kotlin.String?,
                     @SerializedName("content")
                     val content: kotlin.collections.List<CreativeContent> = mutableListOf()) : android.os.Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(placementId)
        out.writeString(key)
        out.writeString(name)
        // The count is written before the items so the reader knows how many CreativeContent
        // entries to read back.
        out.writeInt(content.size)

        content.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Placement> = Creator()
    }

    class Creator : Parcelable.Creator<Placement> {

        /**
         * Named arguments are evaluated in the order they are written, so the reads happen in the
         * same sequence as the writes.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Placement(
                    placementId = readInt(),
                    key = readString(),
                    name = readString(),
                    content = readInt().let { size ->
                        ArrayList<CreativeContent>(size).also {
                            // Reads one item per step until the stored count is reached
                            var i = 0
                            while (i != size) {
                                it.add(CreativeContent.CREATOR.createFromParcel(parcel)); i++
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Placement?>(size)

    }
}
