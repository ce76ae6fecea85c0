/*
 * Opens a new bottom sheet that lists view.listItems under the view's hint, and passes the adapter
 * the entry equal to the current text as the selection. The dialog is stored on the view, so
 * DismissSheetAction, wired to the close button, dismisses that same dialog; each call replaces
 * the stored one. Nothing happens when view.context is null.
 */
package app.ui

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BottomSheetSelectionAdapter
import app.util.ViewUtils.setOnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.TextSingleSelectedView

class ShowSelectionSheetAction(private val view: TextSingleSelectedView) : () -> Unit {
  override fun invoke() {
    val heading: String? = view.hint
    if (view.context != null) {
      val list = view.listItems
      val currentSelection = view.binding.messageText.text
      // indexOf gives -1 when no list item equals the current text.
      val selectedItem = list.indexOf(currentSelection)
      view.bottomSheetDialog = BottomSheetDialog(view.context, 0)
      view.bottomSheetDialog.setContentView(R.layout.fragment_list_selection_dialog)

      view.bottomSheetDialog.findViewById<ImageButton>(R.id.buttonClose)
        ?.setOnClick(DismissSheetAction(view))

      view.bottomSheetDialog.findViewById<TextView>(R.id.textLabel)?.text = heading

      // Views missing from the layout are skipped through the safe calls rather than failing.
      val recyclerView = view.bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)
      val layoutManager = LinearLayoutManager(view.context)
      val dividerItemDecoration =
        DividerItemDecoration(view.context, layoutManager.orientation)
      recyclerView?.layoutManager = layoutManager
      recyclerView?.addItemDecoration(dividerItemDecoration)

      recyclerView?.adapter = BottomSheetSelectionAdapter(selectedItem, view.listItems, emptyList(), view)
      view.bottomSheetDialog.show()
    }
  }
}
