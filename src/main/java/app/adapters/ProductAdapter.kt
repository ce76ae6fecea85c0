/*
 * Shows a single-choice list of products with a radio button per row. setItems replaces the list
 * and preselects the first product. A tap on a row's overlay moves the selection there. The
 * selection is kept twice and in step: selectedPosition drives which row draws as chosen, and the
 * selectedProduct LiveData carries the chosen product to observers.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOptionServiceBinding
import app.util.formatLongCentsAsCurrency
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.tengah.TengahServiceProduct

class ProductAdapter(
    private val items: MutableList<TengahServiceProduct> = ArrayList()
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * NO_POSITION (-1) only while the list is empty; otherwise it is the index of the drawn
     * selection.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    var selectedProduct = MutableLiveData<TengahServiceProduct?>(null)

    inner class ProductViewHolder(val binding: ItemOptionServiceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The selection is reset before the rows change. A list of three products gives position 0 and
     * the first product; an empty list gives NO_POSITION and null.
     */
    fun setItems(list: List<TengahServiceProduct>) {
        if (list.isNotEmpty()) {
            selectedPosition = 0
            selectedProduct.setValue(list.first())
        } else {
            selectedPosition = RecyclerView.NO_POSITION
            selectedProduct.setValue(null)
        }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        return items[position].id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        val context = holder.binding.root.context
        holder.binding.tvServiceName.text =
            context.getString(
                R.string.product_title,
                item.name,
                item.amount.toLong().formatLongCentsAsCurrency()
            )
        holder.binding.tvDesc.text = item.description
        // Only the selected row expands to show its description, and the radio and container
        // selected state follow the same check.
        holder.binding.tvDesc.isVisible = position == selectedPosition
        holder.binding.radSelect.isChecked = position == selectedPosition
        holder.binding.clRoot.isSelected = holder.binding.radSelect.isChecked
        // Uses the position captured at this bind. With row 0 selected, a tap on row 2 publishes
        // product 2, redraws row 0 as unselected, moves selectedPosition to 2 and redraws row 2 as
        // selected. The old row must be notified before selectedPosition changes, or its index
        // would be lost.
        holder.binding.viewOverlay.setOnClickListener {
            selectedProduct.setValue(items[position])
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_option_service, parent, false)
        val bind = ItemOptionServiceBinding.bind(itemView)
        return ProductViewHolder(bind)
    }
}
