/*
 * Holds a receipt header's name, charge name, status text and status color resource. It also holds
 * whether a show-more control appears and that control's optional callback.
 */
package app.ev.model

import sg.com.brilalor.spservices.R

data class ReceiptHeader(
    val name: String = "",
    val chargeName: String = "",
    var status: String = "",
    var statusColor: Int = R.color.colorPrimary,
    var displayShowMore: Boolean = false,
    var onShowMore: (() -> Unit)? = null
) {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ReceiptHeader) {
            return false
        }
        if (this.name != obj.name) {
            return false
        }
        if (this.chargeName != obj.chargeName) {
            return false
        }
        if (this.status != obj.status) {
            return false
        }
        if (this.statusColor != obj.statusColor) {
            return false
        }
        if (this.displayShowMore != obj.displayShowMore) {
            return false
        }
        // Function values compare by identity unless they override equals, so two headers with
        // identical text but separately created callbacks are unequal.
        return this.onShowMore == obj.onShowMore
    }

    /**
     * Hashes the five plain fields as a 31-polynomial, adding statusColor's raw id and 1 or 0 for
     * displayShowMore. It then folds in the callback's hash, or 0 when there is no callback.
     */
    override fun hashCode(): Int {
        var onShowMoreHash = 0
        val hashCode = (((((((this.name.hashCode() * 31) + this.chargeName.hashCode()) * 31) + this.status.hashCode()) * 31) + this.statusColor) * 31) + (if (this.displayShowMore) 1 else 0)
        val onShowMore = this.onShowMore
        if (onShowMore != null) {
            onShowMoreHash = onShowMore.hashCode()
        }
        return (hashCode * 31) + onShowMoreHash
    }

    override fun toString(): String {
        return "ReceiptHeaderModel(name=" + this.name + ", chargeName=" + this.chargeName + ", status=" + this.status + ", statusColor=" + this.statusColor + ", displayShowMore=" + this.displayShowMore + ", onShowMore=" + this.onShowMore + ')'
    }
}
