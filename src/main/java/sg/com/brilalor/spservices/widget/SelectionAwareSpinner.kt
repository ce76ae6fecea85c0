/*
 * A spinner that also notifies its listener when the same position is selected again, which the
 * base spinner does not report.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class SelectionAwareSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    private var selectedPosition = -1

    override fun setSelection(position: Int) {
        super.setSelection(position)
        // The listener fires only on a repeat of the previous position. For example,
        // setSelection(2) called twice notifies on the second call. The initial -1 keeps the first
        // call silent.
        if (position == selectedItemPosition && selectedPosition == position) {
            onItemSelectedListener?.onItemSelected(null, null, position, 0L)
        }
        selectedPosition = position
    }
}
