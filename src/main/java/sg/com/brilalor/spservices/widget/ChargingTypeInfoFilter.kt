package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The row that shows a charging type with its check box, in the charging points' type filter (ChargingTypesFilterFragmentV2's list).
 * Only what the code in the build uses: the row bindings (MultiViewHolderBinding, TypedViewBinding)
 * hold it as their view; its content comes with the charging point screens that fill it.
 */
class ChargingTypeInfoFilter(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
