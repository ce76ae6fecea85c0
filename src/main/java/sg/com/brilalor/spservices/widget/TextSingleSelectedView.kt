/*
 * A titled field that shows one selected string and opens a bottom-sheet list when its message
 * text is tapped. The constructor inflates and binds the layout, then applies styled title and
 * message text sizes, colors and a hint. configure supplies the items, title and callback and
 * wires the tap; a list click then goes through onRecyclerViewItemClick, which closes the sheet,
 * shows the chosen item and calls onItemSelected. bottomSheetDialog must be assigned before an
 * item click arrives.
 */
package sg.com.brilalor.spservices.widget

import app.adapters.BottomSheetSelectionAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.LayoutSingleSelectedBinding
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R
import app.ui.ShowSelectionSheetAction
import app.util.ViewUtils

/**
 * A 2 line List item component that when clicked show a Bottom Sheet selection dialog
 * with a recycler view list of selectable items
 */
class TextSingleSelectedView : ConstraintLayout, BottomSheetSelectionAdapter.OnSelectionItemClickListener {

  internal val listItems = ArrayList<String>()

  var onItemSelected: ((String, Int) -> Unit)? = null

  internal var hint: String? = ""

  internal lateinit var bottomSheetDialog: BottomSheetDialog

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val textSingleSelectedView = LayoutInflater.from(context)
      .inflate(R.layout.layout_single_selected, this, false)
    addView(textSingleSelectedView)

    // bind the child views, remembering which id was looked up last in case one is missing
    var missingId = R.id.imageViewChevronDown
    val imageViewChevronDown =
      ViewBindings.findChildViewById<ImageView>(textSingleSelectedView, R.id.imageViewChevronDown)
    if (imageViewChevronDown != null) {
      missingId = R.id.textViewSelectField
      val textViewSelectField =
        ViewBindings.findChildViewById<SpTextView>(textSingleSelectedView, R.id.textViewSelectField)
      if (textViewSelectField != null) {
        missingId = R.id.textViewTitle
        val textViewTitle =
          ViewBindings.findChildViewById<SpTextView>(textSingleSelectedView, R.id.textViewTitle)
        if (textViewTitle != null) {
          // binding is assigned only on this path; every other path ends in the exception below.
          binding = LayoutSingleSelectedBinding(
            textSingleSelectedView as ConstraintLayout,
            imageViewChevronDown,
            textViewSelectField,
            textViewTitle,
            3
          )

          if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TextSingleSelectedView).apply {
              // Defaults are 14 sp for the title and 16 sp for the message, converted to pixels
              // here and applied in pixel units.
              val titleTextSize = getDimension(
                5,
                TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_SP,
                  14f,
                  context.resources.displayMetrics
                )
              )
              val titleTextColor = getColor(
                4,
                ContextCompat.getColor(context, R.color.gunmetal)
              )
              val title = getString(1)

              binding.titleText.also { t ->
                t.text = title
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
                t.setTextColor(titleTextColor)
              }

              val messageTextSize = getDimension(
                3,
                TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_SP,
                  16f,
                  context.resources.displayMetrics
                )
              )
              val messageTextColor = getColor(
                2,
                ContextCompat.getColor(context, R.color.gunmetal)
              )

              binding.messageText.also { t ->
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize)
                t.setTextColor(messageTextColor)
              }

              // The hint falls back to the select_one string resource when the attribute is
              // absent.
              hint = getString(0) ?: context.getString(R.string.select_one)
              val dummy = getString(6)

              recycle()
            }
          }
          return
        }
      }
    }
    // Reached only when a child view is missing, reporting its resource name in the
    // NullPointerException.
    val resourceName = textSingleSelectedView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
  
  fun configure(
    title: String = "",
    items: List<String>  = emptyList(),
    bottomSheetTitle: String = "",
    onItemSelected: ((String, Int) -> Unit)? = null
  ) {
    // The items are copied into listItems, so later changes to the caller's list are not seen.
    listItems.clear()
    listItems.addAll(items)
    this.onItemSelected = onItemSelected
    if (title.isNotBlank()) {
      binding.titleText.text = title
    }
    // Shows the first item, or "-" for an empty list.
    setDefaultSelected(listItems)
    // A non-blank bottomSheetTitle replaces the hint read from attributes.
    if (bottomSheetTitle.isNotBlank()) {
      hint = bottomSheetTitle
    }
    ViewUtils.setOnClick(binding.messageText, ShowSelectionSheetAction(this))
  }

  /**
   * Set the default or the first item in the list as the item to display in the list
   */
  private fun setDefaultSelected(selection: List<String>) {
    //set first to be default
    binding.messageText.text = selection.firstOrNull() ?: "-"
  }

  override fun onRecyclerViewItemClick(position: Int) {
    // The sheet is dismissed before the position is checked, so even an ignored click closes it.
    bottomSheetDialog.dismiss()
    // This means size > position; with 3 items, position 3 is ignored and the text and callback
    // are left untouched.
    if (listItems.size compareTo position > 0) {
      val selection: String = listItems[position]
      binding.messageText.text = selection
      onItemSelected?.invoke(selection, position)
    }
  }

  fun setFieldEnabled(enabled: Boolean) {
    binding.messageText.isEnabled = enabled
  }

  internal lateinit var binding: LayoutSingleSelectedBinding

}
