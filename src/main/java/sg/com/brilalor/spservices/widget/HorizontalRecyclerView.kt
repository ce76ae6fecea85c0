package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItem
import app.binding.updateRecyclerItems
import kotlin.math.abs

/**
 * A list that scrolls sideways inside a vertically scrolling screen: laid out horizontally unless
 * its layout names another layout manager, it keeps a sideways drag to itself and leaves a mostly
 * vertical one to the screen.
 */
class HorizontalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f

    init {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val sideways = abs(e.x - downX) >= abs(e.y - downY)
                parent?.requestDisallowInterceptTouchEvent(sideways)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(e)
    }

    /** Positions already reported to [onItemShown] since the last [bind]. */
    private val shownPositions = HashSet<Int>()
    private var onItemShown: ((Int) -> Unit)? = null

    /** Whether the first item's impression has been reported since the last [bind]. */
    val impressionFirstItem: Boolean
        get() = 0 in shownPositions

    private val childShownListener = object : OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            reportShown(getChildAdapterPosition(view))
        }

        override fun onChildViewDetachedFromWindow(view: View) = Unit
    }

    /** The owner whose lifecycle [destroyObserver] is registered with, if any. */
    private var observedOwner: LifecycleOwner? = null

    private val destroyObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeOnChildAttachStateChangeListener(childShownListener)
            onItemShown = null
            observedOwner = null
        }
    }

    /**
     * Shows [items] (data binding list items); [onChildClick] gets the position of each item the
     * first time it comes into the list's sight (for impression tracking), until [lifecycleOwner]
     * is destroyed.
     */
    fun bind(items: List<ListItem>?, lifecycleOwner: LifecycleOwner, onChildClick: (Int) -> Unit) {
        updateRecyclerItems(this, items)
        shownPositions.clear()
        onItemShown = onChildClick
        removeOnChildAttachStateChangeListener(childShownListener)
        addOnChildAttachStateChangeListener(childShownListener)
        observedOwner?.lifecycle?.removeObserver(destroyObserver)
        observedOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(destroyObserver)
    }

    /** Same as [bind]. */
    fun submitItems(items: List<ListItem>?, lifecycleOwner: LifecycleOwner, onItemShown: (Int) -> Unit) =
        bind(items, lifecycleOwner, onItemShown)

    /** Reports the items now on screen that were not reported yet (e.g. once the list scrolled into view). */
    fun trackImpressions() {
        for (i in 0 until childCount) {
            reportShown(getChildAdapterPosition(getChildAt(i)))
        }
    }

    private fun reportShown(position: Int) {
        if (position != NO_POSITION && shownPositions.add(position)) {
            onItemShown?.invoke(position)
        }
    }
}
