/*
 * Builds a horizontally centered row of tabs from title and label pairs, keeps a single tab
 * highlighted, and reports clicks by index to an OnItemSelectedListener. Styling values are read
 * once from XML attributes in init, with density-scaled defaults, and handed to every TabItemView
 * that setItems creates. Each tab's click handler first moves the highlight through selectTab and
 * then notifies the listener. setSelectedIndex reuses that same path by simulating a click.
 * selectedTab and tabs are the shared state, and setItems rebuilds both from scratch on every
 * call.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import sg.com.brilalor.spservices.R
import app.ui.OnItemSelectedListener

class TabNavigator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The tab currently highlighted; selectTab un-styles the previous value before replacing it,
     * and setItems resets it to null.
     */
    private var selectedTab: TabItemView? = null
    private var listener: OnItemSelectedListener? = null
    /**
     * Shared by every tab and by each tab's two text children. When the boolean attribute is set,
     * it is replaced with a weighted MATCH_PARENT version so the tabs take weighted shares of the
     * row.
     */
    private var tabLayoutParams: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    /**
     * Tabs in display order; a tab's position here is the index passed to the listener.
     */
    private val tabs = mutableListOf<TabItemView>()
    private var tabMargin = 0
    private var selectedBackgroundRes = 0
    private var tabPaddingHorizontal = 0
    private var tabPaddingVertical = 0
    private var textSize = 0f
    private var titleColor = 0
    private var selectedTitleColor = 0
    private var labelTextSize = 0f
    private var labelColor = 0
    private var selectedLabelColor = 0

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        // Without attrs every style field keeps its zero value, so text sizes are 0, colors are 0
        // (fully transparent) and no background resource is set.
        attrs?.let {
            // Attributes are read by positional index into the TabNavigator styleable, so the
            // indices must follow the attribute order declared for it.
            val a = context.obtainStyledAttributes(it, R.styleable.TabNavigator)
            // The default margin is 12dp converted to pixels with rounding: for example, density
            // 2.0 gives 24.5, which truncates to 24 px.
            tabMargin = a.getDimensionPixelSize(4, (context.resources.displayMetrics.density * 12.0f + 0.5f).toInt())
            selectedBackgroundRes = a.getResourceId(0, R.drawable.custom_grey100_rect_rounded_radius23)
            tabPaddingHorizontal = a.getDimensionPixelSize(5, (context.resources.displayMetrics.density * 14.0f + 0.5f).toInt())
            tabPaddingVertical = a.getDimensionPixelSize(6, (context.resources.displayMetrics.density * 10.0f + 0.5f).toInt())
            if (a.getBoolean(10, false)) {
                tabLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f)
            }
            // Sizes are kept in pixels, and the TextViews later apply them with COMPLEX_UNIT_PX so
            // the sp scaling is not applied twice.
            textSize = a.getDimension(9, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, context.resources.displayMetrics))
            titleColor = a.getColor(7, ContextCompat.getColor(context, R.color.pepper))
            selectedTitleColor = a.getColor(8, ContextCompat.getColor(context, R.color.gunmetal))
            labelTextSize = a.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, context.resources.displayMetrics))
            labelColor = a.getColor(1, ContextCompat.getColor(context, R.color.orange))
            selectedLabelColor = a.getColor(2, ContextCompat.getColor(context, R.color.orange))
            // Releases the TypedArray; nothing may be read from it after this.
            a.recycle()
        }
        // Applied after the attributes are read, so tabMargin and the chosen params are final here
        tabLayoutParams.marginStart = tabMargin
        tabLayoutParams.marginEnd = tabMargin
    }

    /**
     * Each pair is a title followed by an optional label, and a blank label hides the label view.
     * Old tabs and the selection are cleared first. The first tab created becomes the selection,
     * and later iterations only reapply it. After the call the first tab is highlighted and the
     * listener has not been called.
     */
    fun setItems(items: List<Pair<String, String>>) {
        removeAllViews()
        tabs.clear()
        selectedTab = null
        for (it in items) {
            val itemName = it.first
            val itemLabel = if (!it.second.isBlank()) it.second else null
            val itemView = TabItemView(
                context,
                tabPaddingHorizontal,
                tabPaddingVertical,
                selectedBackgroundRes,
                tabLayoutParams,
                textSize,
                titleColor,
                selectedTitleColor,
                labelTextSize,
                labelColor,
                selectedLabelColor
            )
            itemView.titleView.text = itemName
            itemView.titleView.contentDescription = itemName
            if (itemLabel != null) {
                itemView.labelView.visibility = View.VISIBLE
                itemView.labelView.text = itemLabel
            } else {
                itemView.labelView.visibility = View.GONE
            }
            // The highlight moves before the listener runs, so a listener that reads the widget
            // sees the new selection. The index is looked up at click time, after the tab has been
            // added to tabs.
            itemView.setOnClickListener { view ->
                selectTab(view as TabItemView)
                listener?.onSelected(tabs.indexOf(view))
            }
            if (selectedTab != null) {
                selectTab(selectedTab!!)
            } else {
                selectTab(itemView)
            }
            addView(itemView, tabLayoutParams)
            tabs.add(itemView)
        }
    }

    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    /**
     * Goes through callOnClick, so the listener fires just as it would for a user tap; an index at
     * or past tabs.size is ignored.
     */
    fun setSelectedIndex(selected: Int) {
        if (selected < tabs.size) {
            val tabItemView = tabs[selected]
            tabItemView.callOnClick()
        }
    }

    /**
     * Clears the old highlight before applying the new one; passing the current tab simply
     * restyles it as selected.
     */
    fun selectTab(selected: TabItemView) {
        selectedTab?.updateSelectedStyle(false)
        selectedTab = selected
        selected.updateSelectedStyle(true)
    }

    /**
     * A vertical stack of a padded title with a smaller label below it, both centered. It starts
     * in the unselected title and label colors until updateSelectedStyle(true) is called.
     */
    class TabItemView(
        context: Context,
        tabPaddingHorizontal: Int,
        tabPaddingVertical: Int,
        selectedBackground: Int,
        childLayoutParams: LayoutParams,
        textSize: Float,
        titleColor: Int,
        selectedTitleColor: Int,
        labelTextSize: Float,
        labelColor: Int,
        selectedLabelColor: Int
    ) : LinearLayout(context) {
        var selectedBackground: Int = selectedBackground
        var titleColor: Int = titleColor
        var selectedTitleColor: Int = selectedTitleColor
        var labelColor: Int = labelColor
        var selectedLabelColor: Int = selectedLabelColor
        val titleView: TextView
        val labelView: TextView

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            titleView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                setTextColor(titleColor)
                gravity = Gravity.CENTER_HORIZONTAL
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setPadding(tabPaddingHorizontal, tabPaddingVertical, tabPaddingHorizontal, tabPaddingVertical)
                this@TabItemView.addView(this, childLayoutParams)
            }
            labelView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize)
                setTextColor(labelColor)
                gravity = Gravity.CENTER_HORIZONTAL
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                // The label always uses the medium font; only the title switches weight with
                // selection.
                typeface = ResourcesCompat.getFont(context, R.font.geomanist_medium)
                this@TabItemView.addView(this, childLayoutParams)
            }
        }

        /**
         * A selected tab gets the selected colors, the medium font and the background drawable on
         * its title only. An unselected tab gets the base colors, the regular font and a
         * transparent title background.
         */
        fun updateSelectedStyle(selected: Boolean) {
            titleView.setTextColor(if (selected) selectedTitleColor else titleColor)
            titleView.typeface = ResourcesCompat.getFont(context, if (selected) R.font.geomanist_medium else R.font.geomanist_regular)
            if (selected) {
                titleView.setBackgroundResource(selectedBackground)
            } else {
                titleView.setBackgroundColor(Color.TRANSPARENT)
            }
            labelView.setTextColor(if (selected) selectedLabelColor else labelColor)
        }
    }

    companion object {
        const val NONE = 0
    }
}
