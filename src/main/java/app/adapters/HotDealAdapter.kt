/*
 * Lists hot deals with a title, description, offer text and a remote image loaded through Picasso.
 * Each bind records the deal on its holder. The row click, set when the holder is created, passes
 * that recorded deal to the listener, so each row reports the deal it currently shows.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHotDealBinding
import app.util.isHttpUrl
import app.util.ViewUtils.setOnClick
import com.squareup.picasso.Picasso
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.HotDeal
import sg.com.brilalor.spservices.widget.SpTextView

class HotDealAdapter(private val listener: OnHotDealSelectedListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var deals = mutableListOf<HotDeal>()

    override fun getItemCount() = deals.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as HotDealViewHolder
        val item = deals[position]

        vh.item = item
        // Missing text fields become empty strings, so a recycled row never keeps the previous
        // deal's text.
        vh.titleView.text = item.title.orEmpty()
        vh.descView.text = item.desc.orEmpty()
        vh.offerView.text = item.percentage.orEmpty()
        item.imageUrl?.takeIf { it.isHttpUrl() }?.let {
            Picasso.get().load(it).error(R.drawable.broken_image).into(vh.imageView, null)
        } ?: run {
            Picasso.get().cancelRequest(vh.imageView)
            vh.imageView.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = HotDealViewHolder(ItemHotDealBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    interface OnHotDealSelectedListener {
        fun itemSelected(deal: HotDeal)
    }

    class HotDealViewHolder(binding: ItemHotDealBinding, listener: OnHotDealSelectedListener)
        : RecyclerView.ViewHolder(binding.root) {

        lateinit var item: HotDeal
        val titleView: SpTextView = binding.textViewTitle
        val descView: SpTextView = binding.textViewDesc
        val offerView: SpTextView = binding.textViewOffer
        val imageView: ImageView = binding.imageViewIcon

        init {
            binding.root.setOnClick { listener.itemSelected(item) }
        }
    }
}
