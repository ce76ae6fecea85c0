/*
 * Link span that reports a tap by calling the owner holder's item callback with code 9 and the
 * bound placeholder item.
 */
package app.evcharging.ui

import android.view.View
import app.ev.model.PlaceholderItem
import app.util.SpanUtils

class ItemClickListener(val owner: DescriptionViewHolder, val item: PlaceholderItem) : SpanUtils.ClickableLinkSpan() {
    override fun onClick(widget: View) {
        owner.onItemClick.invoke(9, item)
    }
}
