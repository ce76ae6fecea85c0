/*
 * String spinner adapter that keeps the stock spinner layouts but sets an accessibility content
 * description on each row it returns.
 */
package app.home.listeners

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.home.ChartController

class ChartSpinnerAdapter(
    private val context: Context,
    val controller: ChartController,
    options: List<String>
) : ArrayAdapter<String>(
    context,
    android.R.layout.simple_spinner_item,
    options
) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        // Drop-down rows describe the label at the same position in controller.options, so that
        // list must line up with this adapter's options; the closed spinner view gets one fixed
        // description.
        view.contentDescription =
            context.getString(R.string.description_format_spinner_drop_down_option, controller.options[position])
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.contentDescription = context.getString(R.string.description_format_spinner)
        return view
    }
}
