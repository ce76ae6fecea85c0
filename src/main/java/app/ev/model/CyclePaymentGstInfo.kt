/*
 * Groups a payment reference, payment info and GST info as three strings, with equality and
 * hashing over all three in the same order.
 */
package app.ev.model

data class CyclePaymentGstInfo(
    val payRef: String = "",
    val payInfo: String = "",
    val gstInfo: String = ""
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is CyclePaymentGstInfo) {
            return false
        }
        if (this.payRef != obj.payRef) {
            return false
        }
        if (this.payInfo != obj.payInfo) {
            return false
        }
        return this.gstInfo == obj.gstInfo
    }

    /**
     * Computes (payRef*31 + payInfo)*31 + gstInfo on the string hashes, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        return (((this.payRef.hashCode() * 31) + this.payInfo.hashCode()) * 31) + this.gstInfo.hashCode()
    }

    override fun toString(): String {
        return "CyclePaymentGstInfo(payRef=" + this.payRef + ", payInfo=" + this.payInfo + ", gstInfo=" + this.gstInfo + ')'
    }
}
