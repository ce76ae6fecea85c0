/*
 * Models a green account's point total, its tier and two optional strings, and lets both the
 * account and its nested Tier pass through an Android Parcel. Every numeric field of Tier is
 * nullable, so each one is written behind a presence flag. The outer writeToParcel writes the tier
 * inline between totalPoints and the strings, and the outer Creator reads it back through
 * Tier.CREATOR at that same point, so both sides must keep one field order.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GreenAccountV2(
    val totalPoints: Int = 0,
    val tier: Tier,
    val projectedLevelStatus: String? = null,
    val taltaniaId: String? = null
) : Parcelable {

    /**
     * Defaults apply only when Kotlin code leaves those arguments out; the Creator always passes
     * every value, so a parcelled null stays null instead of becoming the default.
     */
    data class Tier(
        @SerializedName(value = "id")
        val id: Int? = -1,
        @SerializedName(value = "name")
        val name: String? = "",
        @SerializedName(value = "level")
        val level: Int? = 0,
        @SerializedName(value = "levelStartingPoint")
        val levelStartingPoint: Int? = 0,
        @SerializedName(value = "pointsToLevelUp")
        val pointsToLevelUp: Int? = 0,
        @SerializedName(value = "description")
        val description: String? = "",
        @SerializedName(value = "resetPoints")
        val resetPoints: Int? = 0,
        @SerializedName(value = "safePoints")
        val safePoints: Int? = 0,
        @SerializedName(value = "mgcRewardsInKwh")
        val mgcRewardsInKwh: Int? = null,
        @SerializedName(value = "taltaniaClaimCount")
        val taltaniaClaimCount: Int? = null
    ) : Parcelable {

        override fun describeContents() = 0

        // Nullable ints are written as a presence flag (0 or 1) followed by the value when present.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // For example, id = 7 writes the ints 1 then 7, while a null id writes only 0, so
                // the two cases take different numbers of slots.
                dest.writeInt(id)
            }
            // Strings need no flag because Parcel.writeString records a null itself and readString
            // returns it.
            dest.writeString(name)
            if (level == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(level)
            }
            if (levelStartingPoint == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(levelStartingPoint)
            }
            if (pointsToLevelUp == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(pointsToLevelUp)
            }
            dest.writeString(description)
            if (resetPoints == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(resetPoints)
            }
            if (safePoints == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(safePoints)
            }
            if (mgcRewardsInKwh == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(mgcRewardsInKwh)
            }
            if (taltaniaClaimCount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(taltaniaClaimCount)
            }
        }

        class Creator : Parcelable.Creator<Tier> {

            override fun newArray(size: Int): Array<Tier?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): Tier {
                // Kotlin evaluates these arguments left to right, so each flag is read just before
                // its value; reordering these arguments or Tier's constructor parameters would
                // misalign every later read.
                return Tier(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt()
                )
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tier> = Creator()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalPoints)
        // Tier is written directly rather than through writeParcelable, so no class name comes
        // before it and only Tier.CREATOR can read it back at this position.
        tier.writeToParcel(dest, flags)
        dest.writeString(projectedLevelStatus)
        dest.writeString(taltaniaId)
    }

    class Creator : Parcelable.Creator<GreenAccountV2> {

        override fun newArray(size: Int): Array<GreenAccountV2?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): GreenAccountV2 {
            return GreenAccountV2(
                source.readInt(),
                Tier.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString()
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GreenAccountV2> = Creator()
    }
}
