/*
 * Shows each PledgeTips message in a plain TextView built in code, with no layout file; a tip with
 * no message shows empty text. The owner fills tips and notifies the adapter.
 */
package app.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sg.com.brilalor.spservices.model.pledge.PledgeTips

/** The pledge tips of a premise without a smart meter, one line of text each. */
class PledgeTipsAdapter : RecyclerView.Adapter<PledgeTipsAdapter.TipViewHolder>() {

    val tips: MutableList<PledgeTips> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val text = TextView(parent.context)
        // RecyclerView layout params: full width, and only as tall as the text.
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TipViewHolder(text)
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        holder.text.text = tips[position].message.orEmpty()
    }

    override fun getItemCount(): Int = tips.size

    class TipViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
