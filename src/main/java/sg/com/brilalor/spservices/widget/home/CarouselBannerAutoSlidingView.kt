/*
 * Shows creatives as a horizontal RecyclerView banner that snaps one page at a time and, when
 * there is more than one creative, advances on a java.util.Timer every five seconds. bindCreatives
 * must be called first: it stops any earlier timer, sets up the recycler on the first call only,
 * pushes the creatives into the adapter and starts the timer. The lifecycle owner passed to it
 * then drives the slide task: stop cancels the task, start rebuilds it on the existing timer, and
 * destroy cancels the timer. currentItem is read as the first visible position and written by
 * smooth scrolling, and advanceItem uses it to step forward with wrap-around.
 */
package sg.com.brilalor.spservices.widget.home

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapters.CarouselAdapter
import app.common.CarouselScrollTask
import databinding.LayoutCarouselBannerBinding
import androidx.viewbinding.ViewBindings
import app.home.listeners.CarouselAutoSlideTask
import app.home.listeners.CarouselScrollListener
import app.ui.PageIndicatorDecoration
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CreativeContent

class CarouselBannerAutoSlidingView : ConstraintLayout, LifecycleObserver {

    companion object {
        private const val DEFAULT_POSITION = 0

        @JvmStatic
        fun advanceItem(view: CarouselBannerAutoSlidingView) {
            // Does nothing until bindCreatives has stored recyclerRef and the recycler has an
            // adapter. With 3 creatives the positions go 0, 1, 2, then back to 0.
            view.recyclerRef?.get()?.adapter?.let { pagerAdapter ->
                val currentItem = view.currentItem
                if (currentItem < pagerAdapter.itemCount - 1) {
                    view.currentItem = currentItem + 1
                } else {
                    view.currentItem = DEFAULT_POSITION
                }
            }
        }
    }

    private lateinit var binding: LayoutCarouselBannerBinding
    /**
     * The same instance is given to the recycler and read back through layoutManagerRef in
     * postVisibleItemChecks.
     */
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val layoutManagerRef = WeakReference(layoutManager)
    private var slideTask: TimerTask? = null
    private var autoSlideTimer: Timer? = null
    private var adapter: CarouselAdapter? = null
    private var contents: List<CreativeContent> = listOf()
    /**
     * Holds the callback from the latest bindCreatives call.
     */
    internal var impressionTracker: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflateBanner(context)
    }

    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        inflateBanner(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        // Cancelling the Timer ends its thread and purge drops its cancelled tasks. After this,
        // start can rebuild a task but has no timer to put it on until bindCreatives runs again.
        autoSlideTimer?.let {
            it.cancel()
            it.purge()
        }
        autoSlideTimer = null
        slideTask = null
    }

    private var currentItem: Int
        get() {
            // Gives 0 when the recycler is unbound or no longer referenced. During a swipe it
            // reports the leftmost partly visible page.
            return (recyclerRef?.get()?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        }
        private set(position) {
            // The scroll is animated, so the getter keeps returning the old position until the new
            // page reaches the left edge.
            recyclerRef?.get()?.smoothScrollToPosition(position)
        }

    fun inflateBanner(context: Context) {
        // Inflating without attaching returns the layout's own root, which is why it can be cast
        // to LinearLayout below once addView has attached it.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_carousel_banner, this, false)
        addView(root)

        // Bind the inflated layout; the recycler view is required
        val recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerViewBanner) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerViewBanner)
            )
        binding = LayoutCarouselBannerBinding(root as LinearLayout, recyclerView, 0)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun start() {
        // Recreates the task and schedules it on the timer that bindCreatives created, if there is one.
        if (slideTask == null) {
            val task = CarouselAutoSlideTask(this)
            slideTask = task
            // The first run comes after five seconds and later runs follow every five seconds. If
            // there is no timer, the task is kept but never scheduled, and because slideTask is
            // then non-null, later start calls do nothing.
            autoSlideTimer?.schedule(task, 5000, 5000)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stop() {
        // A cancelled TimerTask cannot be scheduled again, so it is dropped and start creates a
        // new one.
        slideTask?.cancel()
        slideTask = null
    }

    internal var recyclerRef: WeakReference<RecyclerView>? = null

    fun postVisibleItemChecks() {
        val first = layoutManagerRef.get()?.findFirstVisibleItemPosition() ?: 0
        val last = layoutManagerRef.get()?.findLastVisibleItemPosition() ?: 0
        // Posts one CarouselScrollTask for each visible position, each 100 ms later on the main
        // thread. With pages 0 and 1 both partly visible, two tasks are posted.
        for (i in first .. last) {
            Handler(Looper.getMainLooper()).postDelayed(CarouselScrollTask(this, i), 100)
        }
    }

    fun bindCreatives(
        imageCreatives: List<CreativeContent>,
        lifecycleOwner: LifecycleOwner,
        onItemClicked: (Intent, String, Int) -> Unit,
        impressionTracker: (Int) -> Unit
    ) {
        // Tears down the previous timer and task first, so repeated binds do not stack timers that
        // slide the banner more than once per period.
        slideTask?.cancel()
        autoSlideTimer?.cancel()
        autoSlideTimer?.purge()
        slideTask = null
        autoSlideTimer = null

        contents = imageCreatives
        this.impressionTracker = impressionTracker

        // If the owner is already started, this call can run start right away. start then builds a
        // task while autoSlideTimer is still null, and that task is reused below.
        lifecycleOwner.lifecycle.addObserver(this)

        // The adapter is created on the first bind only, so only the first onItemClicked is kept.
        if (adapter == null) {
            adapter = CarouselAdapter().also {
                it.onItemClick = onItemClicked
            }
        }
        // Recycler setup runs once. Later binds only reset the timer and the data, so the dot
        // decoration depends on the creative count at the first bind.
        if (recyclerRef == null) {
            with(binding.recyclerView) {
                recyclerRef = WeakReference(this)
                layoutManager = this@CarouselBannerAutoSlidingView.layoutManager
                adapter = this@CarouselBannerAutoSlidingView.adapter

                // Set snap helping
                if (onFlingListener == null) {
                    // A RecyclerView holds a single OnFlingListener, and attaching a snap helper
                    // when one is already set throws, so attaching only when none is present
                    // avoids that.
                    PagerSnapHelper().attachToRecyclerView(this)
                }

                // Set dots
                if (contents.size > 1) {
                    addItemDecoration(PageIndicatorDecoration(context))
                }

                addOnScrollListener(CarouselScrollListener(this@CarouselBannerAutoSlidingView))

                // After the first layout: back to the first banner, then its impression checks.
                postDelayed({
                    scrollToPosition(0)
                    postVisibleItemChecks()
                }, 100)
            }
        }

        if (contents.size > 1) {
            // slideTask was set to null above, so this is either the task that start just made or
            // a new one.
            slideTask = slideTask ?: CarouselAutoSlideTask(this).also {
                slideTask = it
            }
            // The timer exists only for two or more creatives, so one or none gives a static
            // banner.
            autoSlideTimer = Timer().also {
                autoSlideTimer = it
                it.schedule(slideTask, 5000, 5000)
            }
        }

        adapter?.apply {
            // Replaces the adapter's list with the new creatives and redraws every item.
            contents.clear()
            contents.clear()
            contents.addAll(this@CarouselBannerAutoSlidingView.contents)
            notifyDataSetChanged()
        }
    }
}
