/*
 * Holds one shared premise with its viewer, owner, members and pending invites, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, because the parcel stores values without names. Booleans are stored as
 * ints through the two extension functions at the end of the file.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.model.utility.AddressDetails

data class SharedPremiseModel(val premiseId: String,
                              val me: Me,
                              val owner: Owner,
                              val shortAddress: String,
                              val fullAddress: String,
                              val currentMembersSize: Int,
                              val maxUsers: Int,
                              val members: List<Member>,
                              val pendingInvites: List<Invites>,
                              val isPpms: Boolean,
                              val isPledged: Boolean,
                              val isContestable: Boolean,
                              val active: Boolean,
                              val addressDetails: AddressDetails = AddressDetails("", "", "", "", "", ""),
                              val id: String?= null,
                              val accountNo: String?= null) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel wrote them. Missing strings and lists become
     * empty, and me and owner must be present or the !! throws. addressDetails is not stored in
     * the parcel, so it is always blank here, and a null id or accountNo comes back as an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable(Me::class.java.classLoader)!!,
        parcel.readParcelable(Owner::class.java.classLoader)!!,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(Member.CREATOR) ?: arrayListOf(),
        parcel.createTypedArrayList(Invites.CREATOR) ?: arrayListOf(),
        parcel.readBooleanData() ,
        parcel.readBooleanData() ,
        parcel.readBooleanData() ,
        parcel.readBooleanData(),
        AddressDetails("", "", "", "", "", ""),
        parcel.readString()?:"",
        parcel.readString()?:""
    ) {
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(premiseId)
        dest.writeParcelable(me, flags)
        dest.writeParcelable(owner, flags)
        dest.writeString(shortAddress)
        dest.writeString(fullAddress)
        dest.writeInt(currentMembersSize)
        dest.writeInt(maxUsers)
        dest.writeTypedList(members)
        dest.writeTypedList(pendingInvites)
        dest.writeBooleanData(isPpms)
        dest.writeBooleanData(isPledged)
        dest.writeBooleanData(isContestable)
        dest.writeBooleanData(active)
        dest.writeString(id)
        dest.writeString(accountNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SharedPremiseModel> {
        private const val STUB = "stub"
        private const val SG = "Singapore"

        override fun createFromParcel(source: Parcel): SharedPremiseModel {
            return SharedPremiseModel(source)
        }

        override fun newArray(size: Int): Array<SharedPremiseModel?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Any int other than 1 reads as false, so only values written by writeBooleanData round-trip
 * exactly.
 */
fun Parcel.readBooleanData() = readInt() == 1

fun Parcel.writeBooleanData(value: Boolean) = writeInt(if (value) 1 else 0)
