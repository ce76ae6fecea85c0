/*
 * Names the two ViewItem kinds, HEADER and FAQ_ITEM, in that order.
 */
package app.ev.model

enum class ViewItemType {
    HEADER, FAQ_ITEM
}
