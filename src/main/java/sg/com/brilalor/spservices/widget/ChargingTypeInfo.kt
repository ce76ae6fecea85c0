package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ChargingTypeInfoBinding
import sg.com.brilalor.spservices.R

/**
 * The row that shows a connector type with its speed and rate, on a charging point's details
 * (app.adapters.ChargingTypeAdapter fills [binding]).
 */
open class ChargingTypeInfo(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: ChargingTypeInfoBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_charging_type_info, this, false) as ConstraintLayout
        addView(root)
        binding = ChargingTypeInfoBinding(
            root, root.findViewById(R.id.availableSlotText), root.findViewById(R.id.connectorIconView),
            root.findViewById(R.id.connectorView), root.findViewById(R.id.priceText), root.findViewById(R.id.totalSlotText)
        )
    }
}
