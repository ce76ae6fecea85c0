package app.evui

import android.view.View
import app.binding.ListItem
import app.ev.model.EvMaintenanceFaq
import app.ev.model.ViewItem
import app.ev.model.ViewItemType
import sg.com.brilalor.spservices.R

/**
 * A row of the EV maintenance screen's list (EvMaintenanceFragment): the header, or one FAQ entry
 * that [onClick] expands or folds and whose answer's links go to [onLinkClick].
 */
class MaintenanceFaqItem(
    @JvmField val model: ViewItem,
    @JvmField val onClick: (ViewItem) -> Unit,
    @JvmField val onLinkClick: (String) -> Unit
) : ListItem {

    /** The FAQ entry of a FAQ row (the header row has none and never asks). */
    val faq: EvMaintenanceFaq
        get() = model.data as EvMaintenanceFaq

    override fun getViewType(): Int =
        if (model.type == ViewItemType.HEADER) R.layout.item_ev_maintenance_header else R.layout.item_ev_maintenance_faq

    /** The row's views are set by its binding (variable 50 is this item). */
    override fun bindView(view: View) = Unit
}
