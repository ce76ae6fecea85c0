/*
 * Holds display values for one charger connector and picks a power-band colour from a connector
 * type and a kW string.
 */
package sg.com.brilalor.spservices.model.ev

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import sg.com.brilalor.spservices.R

data class ConnectorInfoData(
    @DrawableRes val connectorRes: Int,
    @ColorRes val colorRes: Int,
    val connectorText: String,
    val price: String,
    val availableSlot: Int,
    val totalSlot: Int
) {

    companion object {
        private const val TYPE_40 = 40F
        private const val TYPE_100 = 100F
        @ColorRes
        fun getColorRes(type: String?, powerKw: String?): Int {
            // A null or unparsable power, such as "22kW", skips this block and falls through to
            // the gunmetal default.
            powerKw?.toFloatOrNull()?.run {
                // Only types starting with AC split at 40 kW, so "AC", "22" gets the under-40
                // colour; any other or null type splits at 100 kW, so "DC", "50" gets the
                // under-100 colour.
                return if (type?.startsWith("AC") == true) {
                    if (this < TYPE_40) {
                        R.color.charger_power_type_ac_39_less
                    } else {
                        R.color.charger_power_type_ac_40_more
                    }
                } else {
                    if (this < TYPE_100) {
                        R.color.charger_power_type_dc_99_less
                    } else {
                        R.color.charger_power_type_dc_100_more
                    }
                }
            }
            return R.color.gunmetal
        }

    }
}
