/*
 * RetailerPlan holds one retailer plan as mapped from JSON by Gson through the SerializedName
 * keys, and implements Parcelable so it can be passed between Android components. writeToParcel
 * writes every field in a fixed order, and Creator.createFromParcel reads them back in that same
 * order to rebuild the object through its constructor. Nullable Ints and nested objects are
 * preceded by an int presence flag: 0 means null, and 1 means a value follows. Adding, removing or
 * reordering a field needs matching edits in the constructor, writeToParcel and createFromParcel.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * createFromParcel passes its values positionally, so the order of these constructor parameters
 * must stay aligned with the order of its reads.
 */
data class RetailerPlan(
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("plan_code") val planCode: String?,
    @field:SerializedName("plan_name") val planName: String?,
    @field:SerializedName("plan_description") val planDescription: String?,
    @field:SerializedName("plan_type") val planType: String?,
    @field:SerializedName("plan_type_category") val planTypeCategory: String?,
    @field:SerializedName("contract_period") val contractPeriod: Int?,
    @field:SerializedName("retailer_website_url") val retailerWebsiteUrl: String?,
    @field:SerializedName("plan_type_description") val planTypeDescription: String?,
    @field:SerializedName("retailer_logo_url") val retailerLogoUrl: String?,
    @field:SerializedName("retailer_code") val retailerCode: String?,
    @field:SerializedName("retailer_name") val retailerName: String?,
    @field:SerializedName("more_info_url") val moreInfoUrl: String?,
    @field:SerializedName("promo_url") val promoUrl: String?,
    @field:SerializedName("factsheet_url") val factsheetUrl: String?,
    @field:SerializedName("tnc_url") val tncUrl: String?,
    @field:SerializedName("price_summary") val priceSummary: PriceSummaryModel?,
    @field:SerializedName("updated_at") val updatedAt: Date?,
    @field:SerializedName("fixed_price") val fixedPrice: FixedPrice?,
    @field:SerializedName("discount_off_tariff") val discountOffTariff: DiscountOffTariff?,
    @field:SerializedName("peak_fixed_price") val peakFixedPrice: PeakFixedPrice?,
    @field:SerializedName("peak_discount_off_tariff") val peakDiscountOffTariff: PeakDiscountOffTariff?,
    @field:SerializedName("flat_fee_discount_off_tariff") val flatFeeDiscountOffTariff: FlatFeeDiscountOffTariff?,
    @field:SerializedName("wholesale") val wholesale: Wholesale?,
    @field:SerializedName("free_n_days_fixed_price") val freeNDaysFixedPrice: FreeNDaysFixedPrice?,
    @field:SerializedName("billing_title") val billingTitle: String?,
    @field:SerializedName("billing_description") val billingDescription: String?
) : Parcelable {

    // Rebuilds a RetailerPlan from a parcel, which carries no field names, so a single read out of
    // step shifts every read after it.
    class Creator : Parcelable.Creator<RetailerPlan> {
        override fun createFromParcel(parcel: Parcel): RetailerPlan {
            // Each "readInt() == 0" consumes the presence flag first. For example, an id of 42 is
            // written as 1 then 42, so the flag reads 1 and the next readInt yields 42. A null id
            // is written as a lone 0, so nothing further is read for it.
            return RetailerPlan(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PriceSummaryModel.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else FixedPrice.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DiscountOffTariff.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PeakFixedPrice.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PeakDiscountOffTariff.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FlatFeeDiscountOffTariff.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Wholesale.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FreeNDaysFixedPrice.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with every slot null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<RetailerPlan?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RetailerPlan> = Creator()
    }

    // Returns 0 because none of the written values are special objects such as file descriptors.
    override fun describeContents() = 0

    // Inside with(out), "this" is the output parcel, so nested writeToParcel calls append to the
    // same parcel.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The flag is written before the value so the reader knows whether to read a second int.
        if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
        // writeString records null itself, so string fields need no presence flag.
        writeString(planCode)
        writeString(planName)
        writeString(planDescription)
        writeString(planType)
        writeString(planTypeCategory)
        if (contractPeriod == null) writeInt(0) else { writeInt(1); writeInt(contractPeriod) }
        writeString(retailerWebsiteUrl)
        writeString(planTypeDescription)
        writeString(retailerLogoUrl)
        writeString(retailerCode)
        writeString(retailerName)
        writeString(moreInfoUrl)
        writeString(promoUrl)
        writeString(factsheetUrl)
        writeString(tncUrl)
        // The nested object writes its own fields inline after the flag, and
        // PriceSummaryModel.CREATOR reads them back at this same position; flags is passed through
        // unchanged.
        if (priceSummary == null) writeInt(0) else { writeInt(1); priceSummary.writeToParcel(this, flags) }
        // Stored through Java serialization, which also records null, and read back with a cast to
        // Date?.
        writeSerializable(updatedAt)
        if (fixedPrice == null) writeInt(0) else { writeInt(1); fixedPrice.writeToParcel(this, flags) }
        if (discountOffTariff == null) writeInt(0) else { writeInt(1); discountOffTariff.writeToParcel(this, flags) }
        if (peakFixedPrice == null) writeInt(0) else { writeInt(1); peakFixedPrice.writeToParcel(this, flags) }
        if (peakDiscountOffTariff == null) writeInt(0) else { writeInt(1); peakDiscountOffTariff.writeToParcel(this, flags) }
        if (flatFeeDiscountOffTariff == null) writeInt(0) else { writeInt(1); flatFeeDiscountOffTariff.writeToParcel(this, flags) }
        if (wholesale == null) writeInt(0) else { writeInt(1); wholesale.writeToParcel(this, flags) }
        if (freeNDaysFixedPrice == null) writeInt(0) else { writeInt(1); freeNDaysFixedPrice.writeToParcel(this, flags) }
        // These last two strings must also be read last by createFromParcel.
        writeString(billingTitle)
        writeString(billingDescription)
    }

}
