package sg.com.brilalor.spservices.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.ChargingTypeInfoFilterBinding
import sg.com.brilalor.spservices.R

/**
 * The row that shows a charging type with its check box, in the charging points' type filter
 * (ChargingTypesFilterFragmentV2's list). Checking the box tells [listener] isSelected with
 * [selectedType], unchecking it isUnselected; without a listener nothing is reported.
 */
class ChargingTypeInfoFilter(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    interface Listener {
        fun isSelected(type: String?)
        fun isUnselected(selectedtype: String?)
    }

    val binding: ChargingTypeInfoFilterBinding

    lateinit var selectedType: String

    var listener: Listener? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_charging_type_info_filter, this, false) as ConstraintLayout
        addView(root)
        binding = ChargingTypeInfoFilterBinding(
            root, root.findViewById(R.id.checkBox), root.findViewById(R.id.colorView),
            root.findViewById(R.id.iconView), root.findViewById(R.id.subtitleText), root.findViewById(R.id.titleText)
        )
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            listener?.let { if (checked) it.isSelected(selectedType) else it.isUnselected(selectedType) }
        }
    }

    /** Sets the box without telling the listener: the state comes from the list, not from a tap. */
    fun setChecked(checked: Boolean) {
        val current = listener
        listener = null
        binding.checkBox.isChecked = checked
        listener = current
    }

    fun setIcon(iconRes: Int) {
        binding.iconView.setImageResource(iconRes)
    }

    fun setColor(colorRes: Int) {
        binding.colorView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
