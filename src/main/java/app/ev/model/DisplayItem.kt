package app.ev.model

/**
 * A list item together with its display type.
 *
 * @property data object for the value
 * @property type item type
 */
class DisplayItem(var data: Any, var type: DisplayItemType?)
