/*
 * Holds the strings an EV charger info screen shows, tagged with a PricingTier, plus optional
 * nested quota, reward and idle-fee models. It is a plain class rather than a data class, so
 * equals, hashCode and toString are written by hand and cover all ten constructor properties in
 * the same order. Two instances are equal only when every value matches, and nested models are
 * compared through their own data-class equality. Because every property except driverType is a
 * var, changing one after the object is stored in a hash-based collection changes its hash code.
 */
package app.selrero

/**
 * UI model for displaying EV charger info
 */
class SelreRoInfoUiModel(
    val driverType: PricingTier,
    var location: String = "",
    var chargerType: String = "",
    var tariffRate: String = "",
    var chargingRate: String = "",
    var authAmount: String = "",
    var fleetMessage: String = "",
    /**
     * Ev charger info UI model user quota
     */
    var userQuota: UserQuotaUiModel? = null,
    /**
     * Ev charger info UI model reward
     */
    var reward: EvRewardUiModel? = null,
    /**
     * Ev charger info UI model idle fee
     */
    var idleFee: IdleFeeUiModel? = null,
) {

    /**
     * Equals
     *
     * @param other other
     * @return [Boolean]
     */
    override fun equals(other: Any?): Boolean {
        // Returning true for the same reference skips the field-by-field comparison.
        if (this === other) return true
        // Null and any other type are unequal, and the smart cast lets the checks below read
        // other's properties without a cast.
        if (other !is SelreRoInfoUiModel) return false

        if (driverType != other.driverType) return false
        if (location != other.location) return false
        if (chargerType != other.chargerType) return false
        if (tariffRate != other.tariffRate) return false
        if (chargingRate != other.chargingRate) return false
        if (authAmount != other.authAmount) return false
        if (fleetMessage != other.fleetMessage) return false
        // These nullable comparisons use the nested data classes' generated equals: two nulls are
        // equal, and null against a model is not.
        if (userQuota != other.userQuota) return false
        if (reward != other.reward) return false
        if (idleFee != other.idleFee) return false

        return true
    }

    /**
     * Hash code
     *
     * @return [Int]
     */
    override fun hashCode(): Int {
        // The fields are folded in the same order as in equals, so equal objects always hash
        // alike; multiplying by 31 before each add makes order matter, and Int overflow simply
        // wraps.
        var result = driverType.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + chargerType.hashCode()
        result = 31 * result + tariffRate.hashCode()
        result = 31 * result + chargingRate.hashCode()
        result = 31 * result + authAmount.hashCode()
        result = 31 * result + fleetMessage.hashCode()
        // A null nested model adds 0, which keeps null-to-null equality consistent with the hash.
        result = 31 * result + (userQuota?.hashCode() ?: 0)
        result = 31 * result + (reward?.hashCode() ?: 0)
        result = 31 * result + (idleFee?.hashCode() ?: 0)
        return result
    }

    /**
     * To string
     *
     * @return [String]
     */
    override fun toString(): String {
        // Nested models print through their data-class toString, or as "null" when absent.
        return "SelreRoInfoUIModel(" +
                "driverType=$driverType, " +
                "location=$location, " +
                "chargerType=$chargerType, " +
                "tariffRate=$tariffRate, " +
                "chargingRate=$chargingRate, " +
                "authAmount=$authAmount, " +
                "fleetMessage=$fleetMessage, " +
                "userQuota=$userQuota, " +
                "reward=$reward, " +
                "idleFee=$idleFee" +
                ")"
    }
}
