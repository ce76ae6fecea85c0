/*
 * Callable that saves the held view's hierarchy state into a new SparseArray and returns it.
 */
package app.viewinterop

import android.os.Parcelable
import android.util.SparseArray
import android.view.View

import o2.y0_2

public class ViewHierarchyStateSaver(val viewHolder: y0_2<FactoryViewHolder<View>>) : () -> SparseArray<Parcelable> {
    override fun invoke(): SparseArray<Parcelable> {
        val container = SparseArray<Parcelable>()
        // Throws if viewHolder.a is null; returns an empty array when no view has been built.
        viewHolder.a!!.typedView?.saveHierarchyState(container)
        return container
    }
}
