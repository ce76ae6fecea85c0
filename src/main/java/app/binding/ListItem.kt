/*
 * Each item picks its own row: BindingAdapter inflates the layout resource that getViewType
 * returns.
 */
package app.binding

import android.view.View

interface ListItem {
    fun getViewType(): Int
    fun bindView(view: View)
}
