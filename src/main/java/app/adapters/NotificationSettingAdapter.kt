/*
 * Lists communication preferences using two layouts. setItems copies the models and redraws
 * everything. getItemViewType picks a layout per row. onCreateViewHolder inflates the matching
 * binding. onBindViewHolder hands the model to the holder's own bind. Only the switch layout
 * receives the listener, so fixed rows have no way to report changes.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNotificationFixedSettingBinding
import app.databinding.ItemNotificationSettingBinding
import app.ui.items.BaseViewHolder
import app.ui.items.FixedNotificationSettingViewHolder
import app.ui.items.NotificationSettingViewHolder
import preferences.CommunicationPreferenceModel

/**
 * Shows communication preferences. Rows whose itemId is blank use the fixed layout
 * without switches. All other rows get switches wired to the listener.
 */
class NotificationSettingAdapter(
    private val listener: OnSettingCheckedListener
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * An owned copy of the caller's list, so later changes to that list appear only after another
     * setItems.
     */
    private val items = ArrayList<CommunicationPreferenceModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<CommunicationPreferenceModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    // 0: fixed setting without switches, 1: setting with switches
    override fun getItemViewType(position: Int) =
        if (items[position].itemId.isBlank()) 0 else 1

    /**
     * All per-row drawing is done by the holder's bind, and each holder type decides how to show
     * the model.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        return when (viewType) {
            0 -> {
                val binding = ItemNotificationFixedSettingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FixedNotificationSettingViewHolder(binding)
            }

            1 -> {
                val binding = ItemNotificationSettingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NotificationSettingViewHolder(binding, listener)
            }

            else -> throw IllegalArgumentException("Unknown ViewHolder Type : $viewType")
        }
    }

    /**
     * Implemented by the adapter's owner and given only to switch rows; it receives the setting's
     * itemId, new checked state and title.
     */
    interface OnSettingCheckedListener {
        fun onCheckedChanged(itemId: String, isChecked: Boolean, title: String)
    }
}
