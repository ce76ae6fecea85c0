/*
 * Shows a fixed list of reason strings, one text row per entry. The list is given at construction
 * and has no setter, so changing the rows means creating a new adapter.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemIneligibleReasonBinding
import java.util.Objects
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class IneligibleReasonAdapter(private val reasons: List<String>) :
    RecyclerView.Adapter<IneligibleReasonAdapter.IneligibleReasonViewHolder>() {

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IneligibleReasonViewHolder {
        // The inflated root is itself the text view, so it fills both view slots of the binding.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ineligible_reason, parent, false)
        Objects.requireNonNull(view, "rootView")
        val textView = view as SpTextView
        val binding = ItemIneligibleReasonBinding(textView, textView, 0)
        return IneligibleReasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IneligibleReasonViewHolder, position: Int) {
        with(holder.binding) {
            // Each row shows exactly reasons[position]; an empty list shows no rows.
            textSecond.text = reasons[position]
        }
    }

    class IneligibleReasonViewHolder(val binding: ItemIneligibleReasonBinding) : RecyclerView.ViewHolder(binding.root)
}
