package app.ui

import androidx.viewpager.widget.ViewPager

/**
 * Moves the [ViewPager] to the selected position.
 */
class PagerSelectionListener(private val pager: ViewPager) : OnItemSelectedListener {

    /**
     * The position is passed unchanged, so list and pager indices must match one-to-one.
     */
    override fun onSelected(position: Int) = pager.setCurrentItem(position)
}
