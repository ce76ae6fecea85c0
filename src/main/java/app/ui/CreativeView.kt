package app.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.injection.ViewClickDispatcher
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import sg.com.brilalor.spservices.model.CreativeContent

/**
 * Base [FrameLayout] that shows a [CreativeContent] through a view binding.
 */
abstract class CreativeView<VB : ViewBinding>(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /** The tracker to help track views. */
    var impressionTracker: ViewImpressionTracker? = null

    /** The handler of the click events. */
    var onViewClicked: ((intent: Intent, events : String) -> Unit)? = null

    /** The content shown by this view. */
    var content: CreativeContent? = null

    /** The placement name, sent as the event category of impressions. */
    var placement: String? = null

    /**
     * Assigned by inflateBinding during init, so it is set once construction finishes.
     */
    lateinit var binding: VB

    /**
     * Runs during construction, before subclass properties are initialized, so getBindingInflater
     * must not read subclass state.
     */
    init {
        inflateBinding(context)
    }

    /**
     * Gets the inflater that creates the binding.
     */
    abstract fun getBindingInflater(): (LayoutInflater) -> VB

    /**
     * Inflates the binding with [getBindingInflater].
     * @param context the context whose [LayoutInflater] creates the binding
     */
    open fun inflateBinding(context: Context) {
        // Each call builds a new binding, and the click dispatcher is attached to the new root.
        binding = getBindingInflater().invoke(LayoutInflater.from(context))
        // Dispatch the clicks on the root view
        binding.root.setOnClickListener(ViewClickDispatcher(this))
    }

    /** Applies the given [CreativeContent] to this view. */
    abstract fun setPlacement(content: CreativeContent)
}
