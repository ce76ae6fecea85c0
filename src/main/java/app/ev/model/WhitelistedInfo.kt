/*
 * Holds a whitelisted plan's id and name as mutable strings, with equality, hashing and text
 * output over both fields.
 */
package app.ev.model

data class WhitelistedInfo(
    var planId: String = "",
    var planName: String = ""
) {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is WhitelistedInfo) {
            return false
        }
        if (this.planId != obj.planId) {
            return false
        }
        return this.planName == obj.planName
    }

    /**
     * Computes planId*31 + planName on the string hashes, matching the two fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        return (this.planId.hashCode() * 31) + this.planName.hashCode()
    }

    override fun toString(): String {
        return "EvWhitelistedInfo(planId=" + this.planId + ", planName=" + this.planName + ')'
    }
}
