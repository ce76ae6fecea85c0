/*
 * Cycles through hello-bar messages in a vertical list that is one row tall. When a row's text is
 * wider than its scroll view, an ObjectAnimator pans it sideways. A row whose text fits waits 3.5
 * s before the next step, except on the last index. setHelloBarModel wraps the models, adds the
 * first one again at the end so the last step lands on a copy of the start, binds the list, starts
 * a main-thread Handler loop and registers for lifecycle events. Every step is posted on that
 * Handler, and the companion functions are the static entry points into the view's private state.
 * Writing currentItem smooth-scrolls and posts the next step. stop pauses the loop, start resumes
 * it and destroy releases the handler, animator and pre-draw listener.
 */
package sg.com.brilalor.spservices.widget.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.dashboard.model.HelloBarModel
import databinding.LayoutCarouselBannerBinding
import app.databinding.ItemHomeHelloBarBinding
import androidx.viewbinding.ViewBindings
import app.home.listeners.HelloBarAnimatorListener
import android.view.animation.LinearInterpolator
import app.home.listeners.HelloBarScrollTask
import app.home.listeners.HelloBarTask
import app.ui.items.ItemViewModel
import app.binding.BindingAdapters
import app.binding.BindingViewHolder
import java.lang.ref.WeakReference
import sg.com.brilalor.spservices.R

class HelloBarAutoSlidingView : ConstraintLayout, LifecycleObserver {

    companion object {
        private const val DEFAULT_POSITION = 0

        @JvmStatic
        fun scrollToNextItem(view: HelloBarAutoSlidingView, index: Int) {
            view.currentItem = index + 1
        }

        @JvmStatic
        fun autoScrollTick(view: HelloBarAutoSlidingView) {
            // Skips while a pan is running so a second animator is not started over it.
            if (view.animating) return

            // Returns until the recycler has been bound and has an adapter.
            view.recyclerRef?.get()?.adapter ?: return
            val holderPosition = view.currentItem


            (view.binding.recyclerView.findViewHolderForAdapterPosition(holderPosition) as? BindingViewHolder<*>)?.apply {
                val binding = binding as? ItemHomeHelloBarBinding ?: return
                binding.textView.measure(0, 0)
                val textWidth = binding.textView.width
                val scrollWidth = binding.scrollView.width
                // Pans only text that overflows the visible area; text that fits just waits before
                // the next step.
                if (textWidth > scrollWidth) {
                    val animatorDelay: Long = 4000
                    // Pans scrollX from 0 to 10 px past the overflow. For example, with text 800
                    // px wide in a 400 px view, it scrolls 0 to 410, and the duration is 800 / 400
                    // * 4000 = 8000 ms, so wider text pans for longer.
                    view.scrollAnimator = ObjectAnimator.ofInt(
                            binding.scrollView, "scrollX", 0,
                            textWidth - binding.scrollView.width + 10
                    )
                    val duration = (textWidth.toDouble() / binding.scrollView.width * animatorDelay).toLong()
                    view.scrollAnimator?.duration = duration
                    view.scrollAnimator?.interpolator = LinearInterpolator()
                    // The listener gets this row's position so it can continue from the row that
                    // was panned.
                    view.scrollAnimator?.addListener(HelloBarAnimatorListener(view, holderPosition))
                    view.scrollAnimator?.start()
                    view.animating = true
                } else {
                    // On the last index nothing is posted from here.
                    if (holderPosition < view.items.lastIndex) {
                        view.handler?.postDelayed(HelloBarScrollTask(view, holderPosition), 3500)
                    }
                }
            }
        }

        @JvmStatic
        fun scrollToItemStatic(view: HelloBarAutoSlidingView, index: Int) {
            view.currentItem = index
        }

        @JvmStatic
        fun resetScrollPosition(v: HelloBarAutoSlidingView) {
            // Jumps without animation back to row 0, which shows the same message as the appended
            // last row, so the loop looks seamless, then schedules the next advance 100 ms later.
            v.binding.recyclerView.scrollToPosition(0)
            v.handler?.postDelayed(v.advanceTask, 100)
        }
    }

    private lateinit var binding: LayoutCarouselBannerBinding
    /**
     * Set to null by setHelloBarModel and destroy and recreated by restartAutoScroll; while it is
     * null, every post through it is skipped.
     */
    private var handler: Handler? = null
    internal val autoSlideHandler: Handler? get() = handler
    private var scrollAnimator: Animator? = null
    private var recyclerRef: WeakReference<RecyclerView>? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var animating = false
    private var items: MutableList<ItemViewModel> = mutableListOf()
    /**
     * One shared instance, so removeCallbacks in start can cancel exactly this pending advance.
     */
    private val advanceTask = HelloBarTask(this, 1)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_hello_bar, this, false)
        addView(root)

        // Bind the inflated layout; the recycler view is required
        val recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerViewHomeHelloBar) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerViewHomeHelloBar)
            )
        binding = LayoutCarouselBannerBinding(root as LinearLayout, recyclerView, 1)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // The observer is added at the end of setHelloBarModel, after getItemHeight has built
        // preDrawListener on the first call, so ON_CREATE dispatched from there registers it.
        binding.recyclerView.viewTreeObserver?.let { observer ->
            if (observer.isAlive) {
                observer.addOnPreDrawListener(preDrawListener)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun start() {
        restartAutoScroll()
        // If the view resumes on the duplicated last row, the pending advance is swapped for the
        // same step that the currentItem setter posts at the last index, 500 ms later.
        if (items.size > 1 && currentItem == items.lastIndex) {
            handler?.removeCallbacks(advanceTask)
            handler?.postDelayed(HelloBarTask(this, 2), 500)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stop() {
        animating = false
        scrollAnimator?.cancel()
        scrollAnimator?.removeAllListeners()
        // A null token removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        animating = false
        scrollAnimator?.cancel()
        scrollAnimator?.removeAllListeners()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        removePreDrawListener()
    }

    private var currentItem: Int
        get() = (recyclerRef?.get()?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: DEFAULT_POSITION
        private set(value) {
            // animating is cleared as soon as the scroll starts. At the last index, the follow-up
            // resets the scroll position instead of advancing.
            val smoothScroller = HelloBarSmoothScroller(context)
            smoothScroller.targetPosition = value
            binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            animating = false
            // With 3 models there are 4 items and lastIndex is 3, so scrolling to 3 posts
            // HelloBarTask(this, 2) and any lower index posts advanceTask.
            if (value == items.lastIndex) {
                handler?.postDelayed(HelloBarTask(this, 2), 500)
            } else {
                handler?.postDelayed(advanceTask, 500)
            }
        }

    private fun getItemHeight() {
        // Once drawn, the list takes the height of its first line and shows.
        preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes itself first so the height is set only once.
                removePreDrawListener()
                val layoutHelloBarItem = binding.recyclerView.layoutManager?.getChildAt(0)
                val layoutParams = binding.recyclerView.layoutParams
                // Uses the first child's measured height, or 0 if nothing has been laid out yet.
                layoutParams?.height = layoutHelloBarItem?.measuredHeight ?: 0
                binding.recyclerView.layoutParams = layoutParams
                binding.recyclerView.visibility = VISIBLE
                // Returning true lets this frame draw.
                return true
            }
        }
    }

    fun restartAutoScroll() {
        // Drops everything pending on the old handler before replacing it, so restarts never run
        // two loops; the first step comes 100 ms later.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(advanceTask, 100)
    }

    fun removePreDrawListener() {
        binding.recyclerView.viewTreeObserver?.let { observer ->
            if (observer.isAlive) {
                preDrawListener?.let {
                    observer.removeOnPreDrawListener(it)
                }
            }
        }
    }

    fun setHelloBarModel(
        helloBarModel: List<HelloBarModel>,
        lifecycleOwner: LifecycleOwner
    ) {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // For example, models A and B give the items A, B, A, where the last entry is the same
        // ItemViewModel object as the first. An empty list leaves no items.
        items.clear()
        if (helloBarModel.isNotEmpty()) {
            val wrappedList = helloBarModel.map {
                ItemViewModel(it)
            }.also {
                items.addAll(it)
            }.toMutableList()
            items.add(wrappedList.first())
        }

        // One-time recycler setup for the first call: snap helper, a first HelloBarTask after 100
        // ms and the height listener.
        if (recyclerRef == null) {
            with(binding.recyclerView) {
                recyclerRef = WeakReference(this)
                // Set snap helping
                if (onFlingListener == null) {
                    // Attaches only when no fling listener is set, since a RecyclerView takes one
                    // and a second snap helper would throw.
                    LinearSnapHelper().attachToRecyclerView(this)
                }

                postDelayed(HelloBarTask(this@HelloBarAutoSlidingView, 0), 100)

                getItemHeight()
            }
        }

        with(binding.recyclerView) {
            BindingAdapters.bindItems(
                this,
                items = items,
                isHorizontal = false
            )
        }

        // A single model still gives two items, so the loop runs and cycles between the message
        // and its copy.
        if (items.size > 1) {
            restartAutoScroll()
        }

        // Added on every call, after the list is bound, so the lifecycle callbacks see the current
        // items.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    class HelloBarSmoothScroller(mContext: Context?) : LinearSmoothScroller(mContext) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Returns milliseconds per pixel, which is 500 ms per inch of travel on any screen
            // density, about 1.1 ms per pixel at 440 dpi.
            return 500f / displayMetrics.densityDpi
        }
    }
}
