/*
 * Base for list adapters that compute list diffs on the app's computation executor and then bind
 * each holder with the item at its position. Holders are created by inflating the layout resource
 * passed to the constructor.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.analytics.AppExecutors
import app.ui.items.BindableViewHolder

abstract class ListAdapterBase<T, VH : BindableViewHolder<T>>(appExecutors: AppExecutors,
                                                          @LayoutRes private val layoutRes: Int,
                                                          diffCallback: DiffUtil.ItemCallback<T>)
    : ListAdapter<T, VH>(AsyncDifferConfig.Builder<T>(diffCallback).apply {
        /**
         * Only the diff calculation runs on this executor; ListAdapter still applies the resulting
         * updates on the main thread.
         */
        setBackgroundThreadExecutor(appExecutors.computationExecutor)
    }.build()) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(layoutRes, parent, false)
        // The holder is built from the concrete notification adapter's state
        return (this as NotificationAdapter).run { NotificationAdapter.NotificationViewHolder(view, notificationProcessor, listener) } as VH
    }

}
