/*
 * Tab view that holds a single inflated text view. It sets the tab's label and its selected look,
 * which is a background drawable plus a medium or regular font.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ProductCategoryItemBinding
import java.util.Objects
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class CustomTabView(context: Context) : FrameLayout(context) {
    private lateinit var binding : ProductCategoryItemBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated root view
        // itself becomes the child.
        LayoutInflater.from(context).inflate(R.layout.item_custom_tabview, this, false).apply {
            addView(this)
            Objects.requireNonNull(this, "rootView")
            // The layout's root must be an SpTextView; any other root type throws a
            // ClassCastException here.
            val textView = this as SpTextView
            // The same view is passed as both the binding root and the content text.
            binding = ProductCategoryItemBinding(textView, textView, 0)
        }
    }

    fun setTabText(text: String, isAllCaps: Boolean = false) {
        binding.contentText.run {
            this.text = text
            setAllCaps(isAllCaps)
            // The accessibility description always follows the visible label.
            this.contentDescription = text
        }
    }

    fun setTabSelected(
        isSelected: Boolean = false,
        selectedBgDrawableRes: Int = R.drawable.background_tabview_selected,
        unselectBgDrawableRes: Int = R.drawable.background_tabview_unselect) {
        binding.contentText.run {
            this.isSelected = isSelected
            // A selected tab gets the selected drawable and medium font; any other tab gets the
            // unselected drawable and regular font.
            if (isSelected) {
                setBackgroundResource(selectedBgDrawableRes)
                setFont(R.font.geomanist_medium)
            } else {
                setBackgroundResource(unselectBgDrawableRes)
                setFont(R.font.geomanist_regular)
            }
        }
    }
}
