package app.bills.adapter

/**
 * The row model that the pay tab's data-binding rows (item_pay_tab_* layouts: load more, payables, pay button,
 * history ...) hold as their variable. Those bindings only keep it and null-check it on a click; they read no
 * member of it, so it is a marker type that a row's model implements to be bound there.
 */
interface ActionItemModel
