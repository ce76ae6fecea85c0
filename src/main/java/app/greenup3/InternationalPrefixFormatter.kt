/*
 * Adds the 00 international prefix to phone numbers when the feature toggle is on.
 */
package app.greenup3

import sg.com.brilalor.spservices.core.FeatureToggleManager
import util.StringUtil

class InternationalPrefixFormatter(private val featureToggles: FeatureToggleManager) {

    fun addInternationalPrefix(phoneNumber: String?): String? {
        // Null or blank input returns an empty string, so this path never returns null even though
        // the return type allows it.
        return if (phoneNumber == null || phoneNumber.isBlank()) "" else {
            if (featureToggles.isInternationalPrefixEnabled()) {
                StringUtil.addPrefix("00", phoneNumber)
            } else {
                phoneNumber
            }
        }
    }

}
