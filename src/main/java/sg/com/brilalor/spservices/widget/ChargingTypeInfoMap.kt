package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The row that shows a connector type with its availability, on a charging point's map details and connector list.
 * The row bindings (MultiViewHolderBinding, TypedViewBinding) hold it as their view; app.adapters.ConnectorInfoAdapter
 * fills [binding], the same row content as ChargingTypeInfo's.
 */
class ChargingTypeInfoMap(context: Context, attrs: AttributeSet?) : ChargingTypeInfo(context, attrs)
