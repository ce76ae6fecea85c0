/*
 * Gift holds one gift record that Gson fills from the JSON keys named in each SerializedName
 * annotation, with campaign details nested as campaign, node, merchant, node, outlets, edges, node
 * and outlet. The nested types implement Parcelable, so a campaign subtree can be written to an
 * Android Parcel and rebuilt; Gift itself implements only Validity. Each writeToParcel writes its
 * fields in a fixed order, and the matching CREATOR reads them back in that same order. A nullable
 * nested object is preceded by an int flag, 0 for null and 1 for present. isValid checks the
 * campaign node's id and name.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.Validity

/**
 * The property names differ from the JSON keys in places: title reads campaignDescription and
 * assetId reads campaignAssetID. Every field defaults to null, so a Gift can be built from any
 * subset of arguments.
 */
data class Gift(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("campaignDescription")
    val title: String? = null,
    @SerializedName("campaignAssetID")
    val assetId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("origin")
    val origin: String? = null,
    @SerializedName("expireAt")
    val expireAt: String? = null,
    @SerializedName("campaign")
    val campaign: GiftCampaign? = null
): Validity {
    /**
     * Wraps the campaign details in a single optional object under the JSON key node.
     */
    data class GiftCampaign(
        @SerializedName("node")
        val node: GiftCampaignNode?
    ) : Parcelable {
        /**
         * A null node writes only the int 0. Otherwise the int 1 is followed by the node's own
         * fields written inline, so a reader must check the flag before reading any node data.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (node == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                node.writeToParcel(out, flags)
            }
        }

        /**
         * Returns 0 because none of these types writes file descriptors into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when it unparcels this class.
         */
        companion object CREATOR : Parcelable.Creator<GiftCampaign> {
            override fun createFromParcel(parcel: Parcel): GiftCampaign {
                // Reads the presence flag first. Any value other than 0 means a GiftCampaignNode
                // follows and is read in place.
                return GiftCampaign(
                    parcel.run { if (readInt() == 0) null else GiftCampaignNode.CREATOR.createFromParcel(parcel) }
                )
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<GiftCampaign?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class GiftCampaignNode(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("remarks")
        val remarks: String?,
        @SerializedName("assetID")
        val assetID: String?,
        @SerializedName("merchant")
        val merchant: CampaignMerchant?
    ) : Parcelable {
        /**
         * The layout is five strings followed by the merchant flag. For example, a node with no
         * merchant writes id, name, description, remarks, assetID and then the int 0.
         * createFromParcel below must read in exactly this order, or every later field would
         * shift.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(name)
            out.writeString(description)
            out.writeString(remarks)
            out.writeString(assetID)
            if (merchant == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                merchant.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GiftCampaignNode> {
            override fun createFromParcel(parcel: Parcel): GiftCampaignNode {
                // The five readString calls match the write order id, name, description, remarks
                // and assetID. A string written as null reads back as null.
                return GiftCampaignNode(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run { if (readInt() == 0) null else CampaignMerchant.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<GiftCampaignNode?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CampaignMerchant(
        @SerializedName("node")
        val node: CampaignMerchantNode?
    ) : Parcelable {
        /**
         * Uses the same 0/1 flag scheme as GiftCampaign, with the merchant node's fields following
         * inline when it is present.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (node == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                node.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR: Parcelable.Creator<CampaignMerchant> {
            override fun createFromParcel(parcel: Parcel): CampaignMerchant {
                return CampaignMerchant(
                    parcel.run { if (readInt() == 0) null else CampaignMerchantNode.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<CampaignMerchant?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CampaignMerchantNode(
        @SerializedName("name")
        val name: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("outlets")
        val outlets: MerchantOutlets?
    ) : Parcelable {
        /**
         * Writes the two strings first and then the outlets flag. This is the order that the
         * CREATOR below reads.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(description)
            if (outlets == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                outlets.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR: Parcelable.Creator<CampaignMerchantNode> {
            override fun createFromParcel(parcel: Parcel): CampaignMerchantNode {
                return CampaignMerchantNode(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run { if (readInt() == 0) null else MerchantOutlets.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<CampaignMerchantNode?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class MerchantOutlets(
        @SerializedName("edges")
        val outletEdges: List<OutletNode>?
    ) : Parcelable {
        /**
         * A null list writes only 0. Otherwise it writes 1, then the count, then each OutletNode
         * inline. Two edges become 1, 2, edge one, edge two. An empty list writes 1 and 0, so null
         * and empty stay distinct after a round trip.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (outletEdges == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(outletEdges.size)
                outletEdges.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MerchantOutlets> {
            override fun createFromParcel(parcel: Parcel): MerchantOutlets {
                return MerchantOutlets(
                    parcel.run {
                        // A flag of 0 restores the list as null rather than as an empty list.
                        if (readInt() == 0) {
                            null
                        } else {
                            // The count read here sets both the ArrayList capacity and the exact
                            // number of OutletNode reads that follow.
                            val size = readInt()
                            ArrayList<OutletNode>(size).apply {
                                repeat(size) { add(OutletNode.CREATOR.createFromParcel(parcel)) }
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<MerchantOutlets?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One entry of the outlets edges list, wrapping an optional outlet under the JSON key node.
     */
    data class OutletNode(
        @SerializedName("node")
        val outlet: Outlet?
    ) : Parcelable {
        /**
         * Writes the same presence flag before the outlet fields, so an edge without an outlet
         * still takes up one int in the list's stream.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (outlet == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                outlet.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OutletNode> {
            override fun createFromParcel(parcel: Parcel): OutletNode {
                return OutletNode(
                    parcel.run { if (readInt() == 0) null else Outlet.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<OutletNode?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Outlet(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?
    ) : Parcelable {
        /**
         * This leaf type has no flag and writes just id and then name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Outlet> {
            override fun createFromParcel(parcel: Parcel): Outlet {
                return Outlet(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Outlet?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns true only when the campaign node's id and name are both non-null and non-empty. A
     * missing campaign or node makes the safe-call chain yield null, which counts as empty. For
     * example, id "A" with name "" returns false.
     */
    override fun isValid(): Boolean {
        return !this.campaign?.node?.id.isNullOrEmpty() && !this.campaign?.node?.name.isNullOrEmpty()
    }
}
