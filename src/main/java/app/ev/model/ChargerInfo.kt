/*
 * Carries one charger's identity, power, location, pricing and optional reward, quota, fleet and
 * idle-fee details, and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, writing each nullable nested object as a 0/1 presence flag
 * followed by that object's own fields. ChargerInfoCreator reads them back in exactly the same
 * order. Equality and hashing cover all twelve constructor fields.
 */
package app.ev.model

import android.os.Parcel
import android.os.Parcelable
import app.selrero.PricingTier

/**
 * Seven of the fields are var; changing one after the object sits in a hashed collection changes
 * its hashCode and can hide it from lookups.
 */
data class ChargerInfo(
    val evseId: String,
    val powerType: String,
    val maxPower: String,
    val location: String,
    val reward: ChargingReward?,
    var driverType: PricingTier,
    var authAmount: String,
    var tariffPrice: String,
    var discountedPrice: String,
    var userQuotaInfo: UserQuotaInfo?,
    var fleetInfo: FleetInfo?,
    var idleFee: IdleFee?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is a wire format that createFromParcel reads in the same sequence, so
     * adding, removing or reordering a write without mirroring it there shifts every later read.
     * For example, a charger with only a fleet writes four strings, 0, the tier name, three price
     * strings, 0 for quota, 1 plus the fleet's name and flag, then 0 for the idle fee.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.evseId)
        parcel.writeString(this.powerType)
        parcel.writeString(this.maxPower)
        parcel.writeString(this.location)
        val chargingReward = this.reward
        if (chargingReward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline right after the flag and nothing marks
            // where they end, so its layout must match its own creator's reads.
            chargingReward.writeToParcel(parcel, i)
        }
        // The enum travels as its constant name and is resolved by valueOf on the reading side.
        parcel.writeString(this.driverType.name)
        parcel.writeString(this.authAmount)
        parcel.writeString(this.tariffPrice)
        parcel.writeString(this.discountedPrice)
        val userQuotaInfo = this.userQuotaInfo
        if (userQuotaInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userQuotaInfo.writeToParcel(parcel, i)
        }
        val fleetInfo = this.fleetInfo
        if (fleetInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fleetInfo.writeToParcel(parcel, i)
        }
        val idleFee = this.idleFee
        if (idleFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            idleFee.writeToParcel(parcel, i)
        }
    }

    /**
     * Rebuilds a ChargerInfo by reading values in the order writeToParcel wrote them.
     */
    class ChargerInfoCreator : Parcelable.Creator<ChargerInfo> {
        override fun createFromParcel(parcel: Parcel): ChargerInfo {
            val chargingReward: ChargingReward?
            var idleFee: IdleFee? = null
            // The !! turns a null string into a NullPointerException; writeToParcel writes these
            // slots from non-null properties.
            val evseId = parcel.readString()!!
            val powerType = parcel.readString()!!
            val maxPower = parcel.readString()!!
            val location = parcel.readString()!!
            // A 0 flag means no reward was stored; any other value means the reward's fields
            // follow and are consumed by its creator.
            if (parcel.readInt() == 0) {
                chargingReward = null
            } else {
                chargingReward = ChargingReward.CREATOR.createFromParcel(parcel)
            }
            // valueOf throws IllegalArgumentException if the stored name matches no PricingTier
            // constant.
            val driverType = PricingTier.valueOf(parcel.readString()!!)
            val authAmount = parcel.readString()!!
            val tariffPrice = parcel.readString()!!
            val discountedPrice = parcel.readString()!!
            // Each flag is read before deciding whether to read the nested object, which keeps the
            // parcel position aligned with the writer.
            val userQuotaInfo = if (parcel.readInt() == 0) null else UserQuotaInfo.CREATOR.createFromParcel(parcel)
            val fleetInfo = if (parcel.readInt() == 0) null else FleetInfo.CREATOR.createFromParcel(parcel)
            if (parcel.readInt() != 0) {
                idleFee = IdleFee.CREATOR.createFromParcel(parcel)
            }
            return ChargerInfo(evseId, powerType, maxPower, location, chargingReward, driverType, authAmount, tariffPrice, discountedPrice, userQuotaInfo, fleetInfo, idleFee)
        }

        /**
         * Returns an array of i nulls, as Parcelable.Creator requires for typed array creation.
         */
        override fun newArray(i: Int): Array<ChargerInfo?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * Compares all twelve fields in declaration order, relying on the nested types' own equals for
     * reward, quota, fleet and idle fee.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChargerInfo) {
            return false
        }
        if (this.evseId != obj.evseId) {
            return false
        }
        if (this.powerType != obj.powerType) {
            return false
        }
        if (this.maxPower != obj.maxPower) {
            return false
        }
        if (this.location != obj.location) {
            return false
        }
        if (this.reward != obj.reward) {
            return false
        }
        if (this.driverType != obj.driverType) {
            return false
        }
        if (this.authAmount != obj.authAmount) {
            return false
        }
        if (this.tariffPrice != obj.tariffPrice) {
            return false
        }
        if (this.discountedPrice != obj.discountedPrice) {
            return false
        }
        if (this.userQuotaInfo != obj.userQuotaInfo) {
            return false
        }
        if (this.fleetInfo != obj.fleetInfo) {
            return false
        }
        return this.idleFee == obj.idleFee
    }

    /**
     * Folds the field hashes left to right as h = h*31 + next, using 0 for each null nested
     * object; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        return (((((((((((((((((((((this.evseId.hashCode() * 31) + this.powerType.hashCode()) * 31) + this.maxPower.hashCode()) * 31) + this.location.hashCode()) * 31) + (this.reward?.hashCode() ?: 0)) * 31) + this.driverType.hashCode()) * 31) + this.authAmount.hashCode()) * 31) + this.tariffPrice.hashCode()) * 31) + this.discountedPrice.hashCode()) * 31) + (this.userQuotaInfo?.hashCode() ?: 0)) * 31) + (this.fleetInfo?.hashCode() ?: 0)) * 31) + (this.idleFee?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ChargerInfoModelV3(evseId=" + this.evseId + ", powerType=" + this.powerType + ", maxPower=" + this.maxPower + ", location=" + this.location + ", reward=" + this.reward + ", driverType=" + this.driverType + ", authAmount=" + this.authAmount + ", tariffPrice=" + this.tariffPrice + ", discountedPrice=" + this.discountedPrice + ", userQuotaInfo=" + this.userQuotaInfo + ", fleetInfo=" + this.fleetInfo + ", idleFee=" + this.idleFee + ')'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargerInfo> = ChargerInfoCreator()
    }
}
