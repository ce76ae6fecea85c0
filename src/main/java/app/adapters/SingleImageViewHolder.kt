/*
 * Holds the single-image row binding so the adapter can reach its image view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSingleImageBinding

class SingleImageViewHolder(val binding: ItemSingleImageBinding)
    : RecyclerView.ViewHolder(binding.root)
