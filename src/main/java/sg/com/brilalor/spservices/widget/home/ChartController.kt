/*
 * Shows a header and a spinner of range labels, and reports a picked label through onRangeSelected
 * only when the pick follows a touch on the spinner. The constructor inflates the layout, uses the
 * styled font attribute to choose the dropdown row layout and header font, and hooks the spinner's
 * adapter, selection and touch listeners to this view. setControllerData fills the options list
 * that the adapter shares, takes the new callback and selects the given index.
 */
package sg.com.brilalor.spservices.widget.home

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.dashboard.model.ChartControllerData
import app.databinding.ListScreenBinding
import app.home.listeners.ChartSpinnerAdapter
import sg.com.brilalor.spservices.R

class ChartController : FrameLayout, View.OnTouchListener, AdapterView.OnItemSelectedListener {

    lateinit var binding: ListScreenBinding
    val options = mutableListOf<String>()
    lateinit var optionsAdapter: ArrayAdapter<String>
    var onRangeSelected: ((String) -> Unit)? = null
    /**
     * Set by a touch on the spinner and cleared after one reported pick, so selections made in
     * code, such as setSelection in setControllerData, do not call onRangeSelected.
     */
    private var userSelectionPending = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_chart_controller_v2, this, true)
        optionsAdapter = ChartSpinnerAdapter(context, this, options)


        if (attrs != null) {
            val t = context.obtainStyledAttributes(attrs, R.styleable.ChartController)
            setAppTypeface(t)
            t.recycle()
        } else {
            setAppTypeface(null)
        }

        binding.spinnerSort.adapter = optionsAdapter
        binding.spinnerSort.onItemSelectedListener = this
        binding.spinnerSort.setOnTouchListener(this)
    }

    private fun setAppTypeface(array: TypedArray?) {
        // Reads index 0 of the ChartController styleable and falls back to regular without
        // attributes or a value. Only the medium font chooses the bold dropdown row.
        val fontRes =
                if (array != null) array.getResourceId(0, R.font.geomanist_regular) else R.font.geomanist_regular
        if (fontRes == R.font.geomanist_medium) {
            this.optionsAdapter.setDropDownViewResource(R.layout.layout_chart_spinner_dropdown_item_bold)
        } else {
            this.optionsAdapter.setDropDownViewResource(R.layout.layout_chart_spinner_dropdown_item_normal)
        }
        this.binding.labelHeader.setFont(fontRes)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The bounds check skips positions left over from a previous, longer options list.
        if (userSelectionPending && position < options.size) {
            val selected = options[position]
            onRangeSelected?.invoke(selected)
            userSelectionPending = false
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The flag is set only for a view with the id spinnerHomeChartDateRange. Returning false
        // lets the spinner still open normally, and any other touch goes to this view's own
        // onTouchEvent.
        if (v != null && v.id == R.id.spinnerHomeChartDateRange) {
            userSelectionPending = true
            return false
        }
        return this@ChartController.onTouchEvent(event)
    }

    fun setControllerData(data: ChartControllerData) {
        binding.setPresenter(data)

        onRangeSelected = data.onOptionSelected
        options.clear()
        options.addAll(data.options)
        optionsAdapter.notifyDataSetChanged()
        // Called after the list is refreshed so the index points into the new options. It reports
        // nothing unless a touch is still pending.
        binding.spinnerSort.setSelection(data.selectedIndex)
    }
}
