/*
 * Pairs any data object with a nullable ViewItemType for one row.
 */
package app.ev.model

class ViewItem(val type: ViewItemType?, val data: Any) {
}
