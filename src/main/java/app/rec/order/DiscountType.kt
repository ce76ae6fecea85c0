/*
 * Three discount kinds, with NO_DISCOUNT declared first as ordinal zero.
 */
package app.rec.order

enum class DiscountType {
    NO_DISCOUNT, DISCOUNT_50_OFF, DISCOUNT_OTHERS
}
