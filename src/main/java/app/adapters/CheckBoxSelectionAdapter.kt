/*
 * Shows a list of checkbox rows, each with an address line and an optional warning; a row that has
 * a warning shows it and has its checkbox disabled. Callers fill the public items list directly.
 * Each view holder attaches one CheckedChangeListener, built from the holder and this adapter,
 * when it is created. Each bind then stores the current item on the holder. The onSelectAll
 * callback is only kept as a constructor property.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckboxSelectionBinding
import app.ui.items.CheckedChangeListener
import app.util.ViewUtils
import app.binding.BindingAdapters
import sg.com.brilalor.spservices.model.CheckBoxSelectionItem

class CheckBoxSelectionAdapter(
    val onSelectAll: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class CheckBoxSelectionViewHolder(
        itemBinding: ItemCheckboxSelectionBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val checkBox: CheckBox = itemBinding.checkboxSelection
        val addressView: TextView = itemBinding.textViewAddress
        val warningView: TextView = itemBinding.textViewWarning
        /**
         * Replaced on every bind, so it always names the row this recycled holder is showing now.
         */
        var item: CheckBoxSelectionItem? = null

        init {
            // Attached once per holder rather than on each bind, so it stays attached while
            // onBindViewHolder sets isChecked and is invoked by that programmatic change too.
            checkBox.setOnCheckedChangeListener(CheckedChangeListener(this, this@CheckBoxSelectionAdapter))
        }
    }

    val items = mutableListOf<CheckBoxSelectionItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CheckBoxSelectionViewHolder.
        val itemHolder = holder as CheckBoxSelectionViewHolder
        val item = items[position]
        itemHolder.item = item
        item?.apply {
            itemHolder.addressView.text = text
            itemHolder.checkBox.isChecked = isChecked
            itemHolder.checkBox.contentDescription = text
            // Only null counts as no warning; any non-null message shows the warning view and
            // disables the checkbox.
            val hasWarning = warningMessage != null
            ViewUtils.setVisible(itemHolder.warningView, hasWarning)
            // Cleared when there is no message, so a recycled holder does not keep the previous
            // row's warning text.
            itemHolder.warningView.text = warningMessage ?: ""
            BindingAdapters.setViewEnabled(itemHolder.checkBox, !hasWarning)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemCheckboxSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckBoxSelectionViewHolder(itemBinding)
    }
}
