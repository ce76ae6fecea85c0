/*
 * Shows a fixed list of string choices in a RecyclerView. One preselected row is marked with a
 * tick, and a description can appear under each title. Each holder sets its row click once, when
 * it is created, and reports the row's adapter position to the listener. The caller maps that
 * index back to its own list.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBottomSheetSelectionBinding
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

class BottomSheetSelectionAdapter(private val selectedIndex: Int,
                                  private val mItemList: List<String>,
                                  private val mDescList: List<String>,
                                  private val mListener: OnSelectionItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = mItemList.size

    /**
     * Tick and description use adapterPosition, which equals position during a normal bind.
     * Example: selectedIndex 2 ticks only the third row, and a value outside the item range ticks
     * no row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SelectionViewHolder
        val item = mItemList[position]
        val descs = mDescList
        val showTick = selectedIndex
        vh.titleView.text = item
        vh.tickView.setVisible(showTick == vh.adapterPosition)
        // An empty description list hides descriptions on every row. Otherwise the list is indexed
        // like the item list, and an empty entry hides that row's description.
        if (descs.isNotEmpty() && descs[vh.adapterPosition].isNotEmpty()) {
            vh.descView.visibility = View.VISIBLE
            vh.descView.text = descs[vh.adapterPosition]
        } else {
            vh.descView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = SelectionViewHolder(ItemBottomSheetSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false), mListener)

    interface OnSelectionItemClickListener {
        fun onRecyclerViewItemClick(position: Int)
    }

    class SelectionViewHolder(binding: ItemBottomSheetSelectionBinding, listener: OnSelectionItemClickListener)
        : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.textViewLabel
        val descView: TextView = binding.textViewDesc
        val tickView: ImageView = binding.imageTick

        init {
            binding.root.setOnClick { listener.onRecyclerViewItemClick(adapterPosition) }
        }
    }
}
