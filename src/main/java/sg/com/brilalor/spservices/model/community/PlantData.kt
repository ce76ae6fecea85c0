/*
 * Packs a list of plants, a position value and two optional account objects into an Android
 * Parcel, and rebuilds them from it. writeToParcel and the Parcel constructor must keep the same
 * order: the plant count, then each plant, then the position, then for each nullable object a 0/1
 * presence flag followed by its data. CREATOR is what the platform calls to rebuild instances, and
 * it hands off to the Parcel constructor.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PlantData(
    val plants: List<Plant>,
    val position: Int,
    val greenAccount: GreenAccountV2?,
    val safeZone: GreenAccountSafeZone?
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel wrote them, so a list of 3 plants is read
     * as the count 3 followed by three Plant records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            val list = ArrayList<Plant>(size)
            repeat(size) {
                list.add(parcelableCreator<Plant>().createFromParcel(parcel))
            }
            list
        },
        parcel.readInt(),
        parcel.run {
            // A flag of 0 means the object was null when it was written, and any other value means
            // its data follows.
            if (readInt() == 0) null else GreenAccountV2.CREATOR.createFromParcel(this)
        },
        parcel.run {
            if (readInt() != 0) GreenAccountSafeZone.CREATOR.createFromParcel(this) else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(plants.size)
        for (plant in plants) {
            plant.writeToParcel(parcel, flags)
        }
        parcel.writeInt(position)
        // Writing 0 or 1 before the optional object lets the reader know whether to call its
        // CREATOR.
        parcel.run {
            greenAccount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
        parcel.run {
            safeZone.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlantData> {
            override fun createFromParcel(parcel: Parcel): PlantData {
                return PlantData(parcel)
            }

            override fun newArray(size: Int): Array<PlantData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
