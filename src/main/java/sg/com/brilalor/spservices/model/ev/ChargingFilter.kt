/*
 * Describes one charging filter option by power type, rating and tariff price, as read by Gson.
 * equals and hashCode both use exactly these three fields, so filters with the same values match
 * in lists and sets. isValid requires all three to be non-empty.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import app.util.DateTextUtils
import java.util.Objects

/**
 * Selection filter
 */
class ChargingFilter(
    @SerializedName("power_type")
    val powerType: String?,
    @SerializedName("kwh")
    val kwh: String?,
    @SerializedName("tariff_price")
    val tariffPrice: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a ChargingFilter.
        if (other?.javaClass != javaClass) return false

        other as ChargingFilter

        if (powerType != other.powerType) return false
        if (kwh != other.kwh) return false
        if (tariffPrice != other.tariffPrice) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing the same three fields keeps hashCode consistent with equals; null fields are
        // accepted.
        return Objects.hash(powerType, kwh, tariffPrice)
    }

    fun isValid() =
        !DateTextUtils.isNullOrEmpty(powerType) && !DateTextUtils.isNullOrEmpty(kwh)
            && !DateTextUtils.isNullOrEmpty(tariffPrice)
}
