package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The row that shows a connector type with its availability, on a charging point's map details and connector list.
 * Only what the code in the build uses: the row bindings (MultiViewHolderBinding, TypedViewBinding)
 * hold it as their view; its content comes with the charging point screens that fill it.
 */
class ChargingTypeInfoMap(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
