/*
 * Gson maps a quest into QuestResponse, where related lists arrive as "edges" lists of wrappers
 * around "node" objects. Several wrappers implement Parcelable by hand: before each nullable value
 * they write an int flag, 0 for null or 1 followed by the value, and the matching Creator must
 * read the same fields in the same order. toQuest flattens the wrappers into a Quest, unwrapping
 * nodes, dropping null nodes and choosing one campaign as the gift campaign. QuestLogs,
 * QuestLogEdges, ParentQuests and ParentQuestEdges have no parcel support. ParentQuest does, and
 * it nests Campaigns.
 */
package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.Quest
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.community.AccountQuestStat
import sg.com.brilalor.spservices.model.community.Campaign
import sg.com.brilalor.spservices.model.community.Merchant
import sg.com.brilalor.spservices.model.community.QuestLog
import sg.com.brilalor.spservices.model.community.QuestMetadata
import kotlinx.parcelize.parcelableCreator

data class QuestResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String? = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("remarks") val remarks: String? = "",
    @SerializedName("type") val type: String?,
    @SerializedName("points") val points: Int? = 0,
    @SerializedName("frequency") val frequency: String? = "ONE_TIME",
    @SerializedName("startAt") val startAt: String? = "",
    @SerializedName("endAt") val endAt: String? = "",
    @SerializedName("referralURL") val referralURL: String? = null,
    @SerializedName("status") val status: String? = "ACTIVE",
    @SerializedName("partnerName") val partnerName: String? = null,
    @SerializedName("claimables") val claimables: Int? = 0,
    @SerializedName("action") val action: String? = null,
    @SerializedName("assetID") val assetID: String? = null,
    @SerializedName("campaigns") val campaigns: Campaigns? = null,
    @SerializedName("merchant") val merchant: Merchants? = null,
    @SerializedName("quizID") val quizId: String? = null,
    @SerializedName("excerpt") val excerpt: String? = null,
    @SerializedName("maxCount") val maxCount: Int? = 0,
    @SerializedName("accountQuestStat") val accountQuestStat: AccountQuestStats? = null,
    @SerializedName("questLogs") val questLogs: QuestLogs? = null,
    @SerializedName("parentQuests") val parentQuests: ParentQuests? = null,
    @SerializedName("metadata") val metadata: QuestMetadata? = null,
    @SerializedName("merchant_category_id") val merchantCategoryId: Int? = null
) {

    // Holds the campaign edges of a quest or parent quest. A null list is kept distinct from an
    // empty one, both here and in the parcel form.
    data class Campaigns(
        @SerializedName("edges") val edges: List<CampaignEdges>?
    ) : Parcelable {
        /**
         * Nothing written here is a file descriptor, so the content flags are 0.
         */
        override fun describeContents() = 0

        /**
         * For two edges the parcel holds 1, then 2, then each edge's own layout. A null list
         * writes only 0, so Creator must stop reading after that flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            if (edges == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(edges.size)
                for (edge in edges) {
                    // Each edge is written directly rather than through writeParcelable, so no
                    // class name comes before it, and the reader must call CampaignEdges.CREATOR
                    // itself.
                    edge.writeToParcel(this, flags)
                }
            }
        }

        //------------------------------------------------------------------------------------------
        // Static
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Campaigns> = Creator()
        }

        class Creator : Parcelable.Creator<Campaigns> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // A 0 flag means the writer held a null list, so nothing more is read for this
                // object.
                if (readInt() == 0) Campaigns(null)
                else {
                    val size = readInt()
                    val list = ArrayList<CampaignEdges>(size)
                    repeat(size) {
                        // Each edge is read with the creator that mirrors
                        // CampaignEdges.writeToParcel, which keeps later reads aligned with the
                        // writes.
                        list.add(CampaignEdges.CREATOR.createFromParcel(this))
                    }
                    Campaigns(list)
                }
            }

            override fun newArray(size: Int): Array<Campaigns?> = arrayOfNulls(size)
        }
    }

    // Wraps one Campaign node. Null nodes survive here and are dropped only in toQuest.
    data class CampaignEdges(
        @SerializedName("node") val node: Campaign?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            if (node == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The node is written with its own writeToParcel, which pairs with the
                // parcelableCreator<Campaign>() read in Creator.
                node.writeToParcel(this, flags)
            }
        }

        //------------------------------------------------------------------------------------------
        // Static
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<CampaignEdges> = Creator()
        }

        class Creator : Parcelable.Creator<CampaignEdges> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // The flag is read before the node, mirroring writeToParcel. parcelableCreator
                // finds Campaign's creator from its type.
                CampaignEdges(
                    if (readInt() == 0) null else parcelableCreator<Campaign>().createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<CampaignEdges?> = arrayOfNulls(size)
        }
    }

    // Uses the same flag-then-node parcel layout as CampaignEdges, but for a single Merchant.
    data class Merchants(
        @SerializedName("node") val node: Merchant?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            if (node == null) {
                writeInt(0)
            } else {
                writeInt(1)
                node.writeToParcel(this, flags)
            }
        }

        //------------------------------------------------------------------------------------------
        // Static
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Merchants> = Creator()
        }

        class Creator : Parcelable.Creator<Merchants> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Merchants(
                    if (readInt() == 0) null else parcelableCreator<Merchant>().createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<Merchants?> = arrayOfNulls(size)
        }
    }

    // Unlike the other wrappers, node is non-null here, so no presence flag is written and the
    // parcel holds only AccountQuestStat's own layout.
    data class AccountQuestStats(
        @SerializedName("node") val node: AccountQuestStat
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            node.writeToParcel(this, flags)
        }

        //------------------------------------------------------------------------------------------
        // Static
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<AccountQuestStats> = Creator()
        }

        class Creator : Parcelable.Creator<AccountQuestStats> {
            /**
             * Reads the node at once with no flag, matching writeToParcel exactly.
             */
            override fun createFromParcel(parcel: Parcel) =
                AccountQuestStats(parcelableCreator<AccountQuestStat>().createFromParcel(parcel))

            override fun newArray(size: Int): Array<AccountQuestStats?> = arrayOfNulls(size)
        }
    }

    // These edge wrappers have no parcel support. toQuest unwraps them into plain lists and skips
    // null nodes.
    data class QuestLogs(
        @SerializedName("edges") val edges: List<QuestLogEdges>?
    )

    data class QuestLogEdges(
        @SerializedName("node") val node: QuestLog?
    )

    data class ParentQuests(
        @SerializedName("edges") val edges: List<ParentQuestEdges>?
    )

    data class ParentQuestEdges(
        @SerializedName("node") val node: ParentQuest?
    )

    // Nullable Int fields need a flag because writeInt cannot store null. id uses writeString,
    // which records null itself and reads back as null.
    data class ParentQuest(
        @SerializedName("id") val id: String? = null,
        @SerializedName("points") val points: Int? = 0,
        @SerializedName("maxCount") val maxCount: Int? = 0,
        @SerializedName("campaigns") val campaigns: Campaigns? = null
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * For id "q1", points 5, maxCount null and campaigns null, the parcel holds "q1", 1, 5, 0,
         * 0. Campaigns then adds its own flag after this one when present.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(id)
            if (points == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(points)
            }
            if (maxCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxCount)
            }
            if (campaigns == null) {
                writeInt(0)
            } else {
                writeInt(1)
                campaigns.writeToParcel(this, flags)
            }
        }

        //------------------------------------------------------------------------------------------
        // Static
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ParentQuest> = Creator()
        }

        class Creator : Parcelable.Creator<ParentQuest> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                ParentQuest(
                    id = readString(),
                    points = if (readInt() == 0) null else readInt(),
                    maxCount = if (readInt() == 0) null else readInt(),
                    campaigns = if (readInt() == 0) null else
                        Campaigns.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<ParentQuest?> = arrayOfNulls(size)
        }
    }
}

/**
 * Copies the scalar fields as they are, except that a null startAt or endAt becomes an empty
 * string and a null status becomes "ACTIVE". name, points, maxCount and similar fields stay null
 * when Gson left them null.
 */
fun QuestResponse.toQuest(): Quest {
    // For giftCampaign a null availableGifts counts as 0. For example, counts [0, null, 3, 2]
    // choose the third campaign, and with no edges the result is null. questLogs and parentQuests
    // drop null nodes, and each becomes null when its edges list is null.
    return Quest(
            id = id,
            name = name,
            description = description,
            remarks = remarks,
            type = type,
            points = points,
            frequency = frequency,
            startAt = startAt.orEmpty(),
            endAt = endAt.orEmpty(),
            referralURL = referralURL,
            status = status ?: "ACTIVE",
            partnerName = partnerName,
            claimables = claimables,
            action = action,
            assetID = assetID,
            merchant = merchant?.node,
            giftCampaign = campaigns?.edges?.mapNotNull { it.node }?.let { campaignList ->
                // Selects first campaign that has available gifts, if none has available gifts select first campaign in list
                return@let campaignList.find { campaign -> (campaign.availableGifts ?: 0) > 0 } ?: campaignList.firstOrNull()
            },
            quizId = quizId,
            excerpt = excerpt,
            maxCount = maxCount,
            accountQuestStat = accountQuestStat?.node,
            questLogs = questLogs?.edges?.mapNotNull { it.node },
            parentQuests = parentQuests?.edges?.mapNotNull { it.node },
            metadata = metadata,
            categoryId = merchantCategoryId
    )
}
