/*
 * Lists gift labels, each paired with its string value; REDEEMED is the only one.
 */
package sg.com.brilalor.spservices.model.community

enum class VoucherGiftLabel(val value: String) {
    REDEEMED("REDEEMED")
}
