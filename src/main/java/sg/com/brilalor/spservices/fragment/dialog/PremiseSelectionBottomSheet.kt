package sg.com.brilalor.spservices.fragment.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sg.com.brilalor.spservices.R

/**
 * A bottom sheet listing premises (ITEM_LIST), of which only those marked in SELECTABLE_ITEMS can
 * be picked; SELECTED_POSITION is shown as chosen. A pick goes back to the target fragment's
 * onActivityResult, with its request code, as the extra sg.com.brilalor.spservices.selection.
 */
class PremiseSelectionBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val items = arguments?.getStringArrayList("ITEM_LIST").orEmpty()
        val selectable = arguments?.getBooleanArray("SELECTABLE_ITEMS") ?: BooleanArray(items.size)
        val selected = arguments?.getInt("SELECTED_POSITION", -1) ?: -1
        val list = inflater.inflate(R.layout.premise_selection_bottom_sheet, container, false) as LinearLayout
        items.forEachIndexed { position, item ->
            val row = inflater.inflate(R.layout.item_oem_premise_selection, list, false) as TextView
            row.text = item
            row.isEnabled = selectable.getOrElse(position) { false }
            row.isSelected = position == selected
            row.setOnClickListener { onItemSelected(position) }
            list.addView(row)
        }
        return list
    }

    @Suppress("DEPRECATION")
    private fun onItemSelected(position: Int) {
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra("sg.com.brilalor.spservices.selection", position)
        )
        dismiss()
    }
}
