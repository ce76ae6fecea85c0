/*
 * Defines a quest model that Android passes between components as a Parcelable, along with
 * extension functions that turn its fields into display values. The CREATOR rebuilds a Quest by
 * reading fields in exactly the order writeToParcel writes them. Each nullable Int, nested object
 * or list is preceded by a 0/1 presence flag, while strings are written directly. The extensions
 * use the first parent quest for campaign and stamp figures, choose a frequency label resource,
 * filter quests against accepted ids, actions and types, and build a thumbnail URL from the asset
 * id.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import sg.com.brilalor.spservices.api.response.QuestResponse
import sg.com.brilalor.spservices.api.response.SocialMedialSharing
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import kotlinx.parcelize.parcelableCreator

/**
 * startAt and endAt are the only non-nullable strings, so the CREATOR asserts non-null on them and
 * throws if the parcel holds a null in either slot.
 */
data class Quest(
    val id: String?,
    val name: String? = "",
    val description: String? = "",
    val remarks: String? = "",
    val type: String? = null,
    val points: Int? = 0,
    val frequency: String? = "ONE_TIME",
    val startAt: String = "",
    val endAt: String = "",
    val referralURL: String? = null,
    val status: String? = "ACTIVE",
    val partnerName: String? = null,
    val claimables: Int? = 0,
    val action: String? = null,
    val assetID: String? = null,
    val merchant: Merchant? = null,
    val giftCampaign: Campaign? = null,
    val quizId: String? = null,
    val excerpt: String? = null,
    val maxCount: Int? = 0,
    val accountQuestStat: AccountQuestStat? = null,
    val questLogs: List<QuestLog>? = null,
    val parentQuests: List<QuestResponse.ParentQuest>? = null,
    val metadata: QuestMetadata? = null,
    val categoryId: Int? = null,
    val referralTitle: String? = null,
    val claimableLeaves: Int? = 0,
    val socialMedialSharing: SocialMedialSharing? = null
) : Parcelable {

    /**
     * Suffix names for asset URLs, passed to the asset URL builder to choose which image variant
     * of an asset to load.
     */
    companion object {
        const val ASSET_SUFFIX_HEADER = "header"
        const val ASSET_SUFFIX_THUMBNAIL = "thumbnails"
        const val ASSET_SUFFIX_CAMPAIGN_PREVIEW = "preview"
        const val ASSET_SUFFIX_QUIZ_HEADER = "quizheader"
        const val ASSET_SUFFIX_VENDOR = "vendorlogo"
        const val ASSET_SUFFIX_INSTANT_REWARD = "instantrewards"

        @JvmField
        val CREATOR: Parcelable.Creator<Quest> = object : Parcelable.Creator<Quest> {
            override fun createFromParcel(source: Parcel): Quest {
                // Kotlin evaluates the arguments left to right, so this list must match the write
                // order in writeToParcel field by field. For points, the flag is read first; 0
                // yields null, otherwise the next int is the value. If any read is skipped, every
                // later field is read from the wrong position.
                return Quest(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else parcelableCreator<Merchant>().createFromParcel(source),
                    if (source.readInt() == 0) null else parcelableCreator<Campaign>().createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else parcelableCreator<AccountQuestStat>().createFromParcel(source),
                    // Lists are stored as a size followed by each element's own parcel data
                    if (source.readInt() == 0) null else {
                        // The size is read after the presence flag, and that many QuestLog entries
                        // are then decoded in sequence from the same parcel.
                        val size = source.readInt()
                        val logs = ArrayList<QuestLog>(size)
                        repeat(size) { logs.add(QuestLog.CREATOR.createFromParcel(source)) }
                        logs
                    },
                    if (source.readInt() == 0) null else {
                        // Uses the same size-then-elements layout as questLogs, so parent quests
                        // follow the logs directly in the stream.
                        val size = source.readInt()
                        val quests = ArrayList<QuestResponse.ParentQuest>(size)
                        repeat(size) { quests.add(QuestResponse.ParentQuest.CREATOR.createFromParcel(source)) }
                        quests
                    },
                    if (source.readInt() == 0) null else QuestMetadata.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else SocialMedialSharing.CREATOR.createFromParcel(
                        source
                    )
                )
            }

            // The platform uses this to build typed arrays when it unparcels Quest arrays; the
            // slots start as null.
            override fun newArray(size: Int): Array<Quest?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returns 0 because none of the written fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go straight to writeString, which also accepts null. Ints and nested objects are
     * preceded by a presence flag so the reader can tell whether a value follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.description)
        dest.writeString(this.remarks)
        dest.writeString(this.type)

        // Points of 5 writes 1 then 5; null writes only 0, and the reader then skips the value
        // read.
        if (this.points == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.points)
        }

        dest.writeString(this.frequency)
        dest.writeString(this.startAt)
        dest.writeString(this.endAt)
        dest.writeString(this.referralURL)
        dest.writeString(this.status)
        dest.writeString(this.partnerName)

        if (this.claimables == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.claimables)
        }
        dest.writeString(this.action)
        dest.writeString(this.assetID)

        // Nested parcelables are written inline through their own writeToParcel, with no class
        // name, so the reader must call the matching creator directly.
        if (this.merchant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.merchant.writeToParcel(dest, flags)
        }

        if (this.giftCampaign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.giftCampaign.writeToParcel(dest, flags)
        }

        dest.writeString(this.quizId)
        dest.writeString(this.excerpt)

        if (this.maxCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.maxCount)
        }

        if (this.accountQuestStat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.accountQuestStat.writeToParcel(dest, flags)
        }

        // An empty list writes 1 then 0, so it is read back as an empty list, not as null.
        if (this.questLogs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.questLogs.size)
            for (log in this.questLogs) {
                log.writeToParcel(dest, flags)
            }
        }

        if (this.parentQuests == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.parentQuests.size)
            for (quest in this.parentQuests) {
                quest.writeToParcel(dest, flags)
            }
        }

        if (this.metadata == null) dest.writeInt(0) else {
            dest.writeInt(1)
            this.metadata.writeToParcel(dest, flags)
        }

        if (this.categoryId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this.categoryId)
        }
        // referralTitle sits between categoryId and claimableLeaves in the stream, and the CREATOR
        // reads it at that same position.
        dest.writeString(this.referralTitle)
        if (this.claimableLeaves == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.claimableLeaves)
        }

        if (this.socialMedialSharing == null) dest.writeInt(0) else {
            dest.writeInt(1)
            this.socialMedialSharing.writeToParcel(dest, flags)
        }

    }

}

/**
 * Follows the first parent quest to its campaign edges and returns the first non-null node. It
 * returns null if any link in that chain is missing or no node exists.
 */
fun Quest.getParentCampaign() =
    parentQuests?.firstOrNull()?.campaigns?.edges?.mapNotNull { it.node }?.firstOrNull()

/**
 * Walks the same chain as getParentCampaign but returns the first node that passes the
 * availableGifts test rather than simply the first node.
 */
fun Quest.getParentCampaignWithAvailableGift(): Campaign? =
    parentQuests
        ?.firstOrNull()
        ?.campaigns
        ?.edges
        ?.mapNotNull { it.node }
        ?.firstOrNull { it.availableGifts ?: 0 > 0 }

/**
 * For a completed quest this returns claimedNumber, or 0 if there are no stats. Otherwise it
 * returns progress within the current cycle as the log count modulo the maximum stamps. For
 * example, 7 logs with a maximum of 5 gives 2. The early return for a non-positive maximum avoids
 * a modulo by zero.
 */
fun Quest.getStampsCount(isComplete: Boolean): Int {
    return if (isComplete) accountQuestStat?.claimedNumber ?: 0 else {
        val maxStamps = getMaxStamps()
        if (maxStamps <= 0) return 0
        questLogs?.takeIf { it.isNotEmpty() }?.size?.rem(maxStamps) ?: 0
    }
}

/**
 * Divides this quest's maxCount by the first parent quest's maxCount using integer division, so 10
 * over 2 gives 5 and 7 over 2 gives 3. A missing parent, a non-positive parent maxCount, or a null
 * maxCount on this quest yields 0.
 */
fun Quest.getMaxStamps(): Int {
    val parentQuest = parentQuests?.firstOrNull()?.takeIf { (it.maxCount ?: 0) > 0 } ?: return 0
    return maxCount?.div(parentQuest.maxCount!!) ?: return 0
}

/**
 * A maxCount of exactly 1 always maps to the once label, whatever the frequency; a null maxCount
 * is treated as -1. An unrecognised frequency falls back to the month string.
 */
fun Quest.frequencyStringRes(): Int {
    return when {
        (maxCount ?: -1) == 1 -> R.string.tr_common_once
        else ->
            when (frequency) {
                "ONE_TIME" -> stringResForSpecialOnceCase()
                "DAILY" -> R.string.tr_remind_me_set_reminder_option_daily
                "WEEKLY" -> R.string.tr_remind_me_set_reminder_option_weekly
                "MONTHLY" -> R.string.tr_remind_me_set_reminder_option_monthly
                else -> R.string.tr_common_month
            }
    }
}

/**
 * Collects the outlets into a new ArrayList and drops edges with a null outlet. It returns null
 * when the merchant, its outlets or the edges are missing.
 */
fun Quest.getMerchantOutlets(): List<Gift.Outlet>? =
    merchant?.outlets?.outletEdges?.mapNotNullTo(ArrayList<Gift.Outlet>()) { it.outlet }

/**
 * All four conditions must hold. A null action passes, an ACTIVITY quest also needs its id in
 * acceptedQuestIds, the type must be in acceptedTypes, and UNLOCK quests must pass
 * shouldDisplayUnlockQuest.
 */
fun Quest.isWhiteListed(acceptedQuestIds: List<String>,
                        acceptedActions: List<String>,
                        acceptedTypes: List<String>): Boolean {
    return (this.action == null || acceptedActions.contains(this.action))
            &&
            (this.type != QuestType.ACTIVITY
                    || (acceptedQuestIds.contains(this.id)))
            && acceptedTypes.contains(this.type)
            && shouldDisplayUnlockQuest()
}

/**
 * Quests that are not UNLOCK always pass; UNLOCK quests pass only once CLAIMED or COMPLETED.
 */
fun Quest.shouldDisplayUnlockQuest(): Boolean {
    return type != QuestType.UNLOCK || status == QuestStatus.CLAIMED || status == QuestStatus.COMPLETED
}

/**
 * Used for the ONE_TIME frequency. A maxCount above 1 gives the reminder once string; 0, 1 or null
 * gives the common once string.
 */
private fun Quest.stringResForSpecialOnceCase() =
    if ((maxCount ?: -1) > 1) R.string.tr_remind_me_set_reminder_option_once else R.string.tr_common_once

/**
 * Returns null when there is no assetID. Otherwise it asks the builder for a versioned URL using
 * the same suffix value as ASSET_SUFFIX_THUMBNAIL.
 */
fun Quest.getAssetSuffixThumbnailUrl(assetUrlBuilder: AssetUrlBuilder): String? =
    assetID?.let {
        assetUrlBuilder.getVersionedUrl(
            it,
            "thumbnails"
        )
    }
