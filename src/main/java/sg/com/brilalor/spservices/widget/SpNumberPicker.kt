/*
 * A minus and plus counter. It inflates its layout and builds the binding by hand, failing with
 * the name of any missing child view. It reads the range from XML and attaches a
 * NumberPickerClickListener to each button with this picker, passing 0 for minus and 1 for plus.
 * minValue, maxValue and valueListener are public JVM fields. None of these fields is read in this
 * class, and valueListener is never set here.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ShapeLayoutBinding
import sg.com.brilalor.spservices.R
import app.ui.NumberPickerClickListener
import app.ui.PositionListener

class SpNumberPicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var binding: ShapeLayoutBinding
    @JvmField
    var minValue = 0
    @JvmField
    var maxValue = 0
    @JvmField
    var valueListener: PositionListener? = null

    init {
        val view = LayoutInflater.from(this.context).inflate(R.layout.sp_number_picker, this, false)
        addView(view)

        // Looks up a child of the inflated layout, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // The two buttons are kept as locals because click listeners are attached to them after
        // the binding is built.
        val imageViewMinus = requireChild<ImageView>(R.id.imageViewMinus)
        val imageViewPlus = requireChild<ImageView>(R.id.imageViewPlus)
        binding = ShapeLayoutBinding(
            view as LinearLayout,
            imageViewMinus,
            imageViewPlus,
            requireChild<SpTextView>(R.id.textViewCounter)
        )
        // Index 1 supplies the minimum and index 0 the maximum. Both default to DEFAULT_INDEX, so
        // without attributes the range is 0 to 0.
        attrs?.let {
            this.context.obtainStyledAttributes(it, R.styleable.SpNumberPicker).let { array ->
                minValue = array.getInt(1, DEFAULT_INDEX)
                maxValue = array.getInt(0, DEFAULT_INDEX)
                array.recycle()
            }
        }
        imageViewMinus.setOnClickListener(NumberPickerClickListener(this, 0))
        imageViewPlus.setOnClickListener(NumberPickerClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
