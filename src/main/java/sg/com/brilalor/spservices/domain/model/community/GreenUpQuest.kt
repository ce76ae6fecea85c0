/*
 * Holds one quest's details and rewards and lets it pass between Android components through a
 * Parcel. writeToParcel flattens every field into the parcel in constructor order, and CREATOR
 * rebuilds the object by reading the same sequence back. Nullable numbers and the nested sharing
 * object are each preceded by an int presence flag. Adding, removing or reordering a field means
 * changing the writer and the reader together, or every later read lands on the wrong value.
 */
package sg.com.brilalor.spservices.domain.model.community

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.api.response.SocialMedialSharing

/**
 * Every parameter has a default, so a quest can be built from partial data; the var fields such as
 * status, the claim counters and updatedAt can change after construction.
 */
data class GreenUpQuest(
    val id: String = "",
    val name: String = "",
    val type: String? = null,
    var status: String? = "ACTIVE",
    val frequency: String? = "ONE_TIME",
    val action: String? = null,
    val maxCount: Int = 0,
    val questsPerCycle: Int = 0,
    val assetId: String = "",
    val rewardTitle: String = "",
    val availableGifts: Int = 0,
    val totalGifts: Int = 0,
    val merchantName: String = "",
    val merchantUrl: String = "",
    val outlets: List<String?> = emptyList(),
    val description: String = "",
    val tnc: String = "",
    val points: Int = 0,
    val referralURL: String = "",
    val excerpt: String = "",
    val startAt: String = "",
    val quizId: String = "",
    var claimables: Int = 0,
    var claimedNumber: Int = 0,
    var updatedAt: String = "",
    val merchantCategoryId: Int? = null,
    val campaignId: String? = "",
    val referralTitle: String = "",
    var claimableLeaves: Int = 0,
    var totalClaimed: Int = 0,
    var socialMedialSharing: SocialMedialSharing? = null,
    var sortOrder: Int? = null,
    var isUnderMaintenance: Boolean = false,
    var questCategoryId: Int? = null
) : Parcelable {

    /**
     * The write order is a contract: createFromParcel reads positionally, so each write here must
     * match the constructor argument at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(type)
        writeString(status)
        writeString(frequency)
        writeString(action)
        writeInt(maxCount)
        writeInt(questsPerCycle)
        writeString(assetId)
        writeString(rewardTitle)
        writeInt(availableGifts)
        writeInt(totalGifts)
        writeString(merchantName)
        writeString(merchantUrl)
        // The list is written as its size followed by each entry, which createStringArrayList
        // reads back as a new list.
        writeStringList(outlets)
        writeString(description)
        writeString(tnc)
        writeInt(points)
        writeString(referralURL)
        writeString(excerpt)
        writeString(startAt)
        writeString(quizId)
        writeInt(claimables)
        writeInt(claimedNumber)
        writeString(updatedAt)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (merchantCategoryId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(merchantCategoryId)
        }
        writeString(campaignId)
        writeString(referralTitle)
        writeInt(claimableLeaves)
        writeInt(totalClaimed)
        // Copying the var property into a local lets Kotlin smart-cast it to non-null, which it
        // refuses to do for a mutable property.
        val socialMedialSharing = socialMedialSharing
        if (socialMedialSharing == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object writes its own fields inline in this parcel, so
            // SocialMedialSharing.CREATOR must read them at exactly this point.
            socialMedialSharing.writeToParcel(this, flags)
        }
        val sortOrder = sortOrder
        if (sortOrder == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sortOrder)
        }
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        writeInt(if (isUnderMaintenance) {
            1
        } else {
            0
        })
        val questCategoryId = questCategoryId
        if (questCategoryId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(questCategoryId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GreenUpQuest> = object : Parcelable.Creator<GreenUpQuest> {
            // Each read consumes the next value and fills the constructor parameter at the same
            // position. For example, merchantCategoryId written as flag 1 then 7 is read back as
            // 7, while a lone flag 0 yields null and the next read moves on to campaignId.
            override fun createFromParcel(source: Parcel) = GreenUpQuest(
                source.readString() as String,
                source.readString() as String,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readString() as String,
                source.readString() as String,
                source.readInt(),
                source.readInt(),
                source.readString() as String,
                source.readString() as String,
                source.createStringArrayList() as List<String?>,
                source.readString() as String,
                source.readString() as String,
                source.readInt(),
                source.readString() as String,
                source.readString() as String,
                source.readString() as String,
                source.readString() as String,
                source.readInt(),
                source.readInt(),
                source.readString() as String,
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString() as String,
                source.readInt(),
                source.readInt(),
                if (source.readInt() == 0) null else SocialMedialSharing.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt()
            )

            // Parcel uses this to allocate a typed array of the given size, filled with nulls,
            // before filling it with unparcelled quests.
            override fun newArray(size: Int): Array<GreenUpQuest?> = arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0
}
