/*
 * Holds one meter's Gson-mapped details and carries them between Android components as a
 * Parcelable, so createFromParcel must read the values in exactly the order writeToParcel writes
 * them. Two extension functions build on the parsed data: one maps utilityType to a MeterType, and
 * the other picks the submit button label from the last submission date and a start and end date.
 */
package sg.com.brilalor.spservices.model.meterreading

import android.content.Context
import app.util.DateTextUtils
import kotlin.ranges.LongRange
import sg.com.brilalor.spservices.R
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MeterModel() : Parcelable {
    @SerializedName("account_number")
    var accountNumber: String? = null

    @SerializedName("meter_id")
    var meterId: String? = null

    @SerializedName("utility_type")
    var utilityType: UtilityType? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("last_actual_at")
    var lastActualAt: String? = null

    @SerializedName("last_actual_value")
    var lastActualValue: String? = null

    @SerializedName("last_submitted_at")
    var lastSubmittedAt: String? = null

    @SerializedName("last_submitted_value")
    var lastSubmittedValue: String? = null

    @SerializedName("dec_place")
    var decPlace: Int = 0

    @SerializedName("pre_dec_place")
    var preDecPlace: Int = 0

    @SerializedName("min")
    var min: String? = null

    @SerializedName("max")
    var max: String? = null

    // A marker is written first, followed by every field in declaration order.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads and discards this int before any field, so dropping it on one
        // side only would shift every value that follows.
        out.writeInt(1)
        out.writeString(accountNumber)
        out.writeString(meterId)
        // writeValue stores a type tag alongside the value, which lets the matching readValue
        // restore utilityType, including a null.
        out.writeValue(utilityType)
        out.writeString(source)
        out.writeString(lastActualAt)
        out.writeString(lastActualValue)
        out.writeString(lastSubmittedAt)
        out.writeString(lastSubmittedValue)
        out.writeInt(decPlace)
        out.writeInt(preDecPlace)
        out.writeString(min)
        out.writeString(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MeterModel> {
        override fun createFromParcel(parcel: Parcel): MeterModel {
            // Consumes the leading marker, and each read after it must mirror the write order
            // field for field.
            parcel.readInt()
            return MeterModel().apply {
                accountNumber = parcel.readString()
                meterId = parcel.readString()
                // The class loader lets readValue resolve the tagged type, and the nullable cast
                // passes a written null through unchanged.
                utilityType = parcel.readValue(UtilityType::class.java.classLoader) as UtilityType?
                source = parcel.readString()
                lastActualAt = parcel.readString()
                lastActualValue = parcel.readString()
                lastSubmittedAt = parcel.readString()
                lastSubmittedValue = parcel.readString()
                decPlace = parcel.readInt()
                preDecPlace = parcel.readInt()
                min = parcel.readString()
                max = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<MeterModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeterModel> = Creator()
    }
}

/**
 * Any utilityType other than the three listed, including null, yields null.
 */
fun MeterModel.getMeterType() =
    when (this.utilityType) {
        UtilityType.ELECTRIC -> MeterType.ELECT
        UtilityType.WATER -> MeterType.WATER
        UtilityType.GAS -> MeterType.GAS
        else -> null
    }


// Offers a resubmission when the last reading falls within the latest submission period.
fun MeterModel.getSubmitMeterButtonCTA(
    context: Context,
    latestSubmissionPeriodStart: String?,
    latestSubmissionPeriodEnd: String?,
) =
    DateTextUtils
        .parseDate(this.lastSubmittedAt, "yyyy-MM-dd")
        .let { lastSubmittedAtMillis ->
            DateTextUtils
                .parseDate(latestSubmissionPeriodStart, "yyyy-MM-dd")
                .let { startMillis -> startMillis?.time ?: 0L }
                .let { startMillis ->
                    DateTextUtils
                        .parseDate(latestSubmissionPeriodEnd, "yyyy-MM-dd")
                        .let { endMillis -> endMillis?.time ?: 0L }
                        .let { endMillis -> LongRange(startMillis, endMillis) }
                        .let { range -> lastSubmittedAtMillis?.time.let { it != null && range.contains(it) } }
                }
        }.run {
            // The flag is true only when lastSubmittedAt parses and its millis fall inside the
            // inclusive range from start to end. A start or end for which parseDate returns null
            // becomes 0. For start 1000, end 2000 and last submitted 1500 the label is
            // resubmit_reading. With the end missing, the range runs from 1000 to 0, which is
            // empty, so the flag is false and submit_reading_text is used.
            if (this) context.getString(R.string.resubmit_reading)
            else context.getString(R.string.submit_reading_text)
        }
