/*
 * Inflates the favourite charging points layout into a FrameRecyclerBinding, first checking that
 * its recycler view and empty-state text view both exist, and throws with the resource name of the
 * first one missing otherwise.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameRecyclerBinding
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

internal data object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FrameRecyclerBinding {
    override operator fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FrameRecyclerBinding {
        // Inflates with attachToRoot false whatever p3 holds, so p2 only supplies layout
        // parameters.
        val view = p1.inflate(R.layout.fragment_favourite_charging_points, p2, false)
        // Remembers the id of the first required child that is missing
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.textViewEmptyState
            val textView = ViewBindings.findChildViewById(view, R.id.textViewEmptyState) as SpTextView?
            if (textView != null) {
                // The root is cast to FrameLayout, so the layout's top element must be one.
                return FrameRecyclerBinding(view as FrameLayout, recyclerView, textView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
