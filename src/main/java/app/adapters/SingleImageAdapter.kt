/*
 * Shows one image per row from a list of drawable resource IDs that callers fill directly.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSingleImageBinding
import sg.com.brilalor.spservices.R

class SingleImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val images = mutableListOf<Int>()

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SingleImageViewHolder
        val image = images[position]

        // Each ID is resolved through the row's context, so the values must be drawable resources.
        // The drawable is replaced on every bind, which clears whatever a recycled row showed.
        vh.binding.imageView.setImageDrawable(ContextCompat.getDrawable(vh.itemView.context, image))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = SingleImageViewHolder(ItemSingleImageBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_single_image, parent, false)))
}
