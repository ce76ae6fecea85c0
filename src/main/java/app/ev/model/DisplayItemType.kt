/*
 * Names the three kinds of row a DisplayItem can be tagged with.
 */
package app.ev.model

enum class DisplayItemType {
    CHARGING_POINT,
    SOFT_UPDATE_MESSAGE,
    FOOTER_SPACE
}
