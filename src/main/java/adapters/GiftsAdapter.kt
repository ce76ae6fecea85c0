/*
 * Shows vouchers and section labels in one RecyclerView. items holds both kinds, getItemViewType
 * picks a layout by the item's class, and onBindViewHolder hands the item to the matching holder.
 * Each voucher card shows its merchant, name and preview image, fades when the voucher is not
 * available, and passes taps to onGiftClicked. The fragment fills items and notifies the adapter
 * itself.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.model.community.VoucherGiftLabel
import sg.com.brilalor.spservices.model.community.VoucherGifts

/**
 * The grid of GiftsFragmentV2: the user's vouchers ([VoucherGifts], one card each) and the labels
 * ([VoucherGiftLabel]) that head the vouchers that are no longer available. [items] is filled by
 * the fragment; a tap on a voucher goes to [onGiftClicked].
 */
class GiftsAdapter(
    private val assetUrlBuilder: AssetUrlBuilder,
    private val onGiftClicked: (VoucherGifts) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only VoucherGiftLabel and VoucherGifts belong here: any other object is typed as a gift and
     * fails the cast in onBindViewHolder.
     */
    val items: MutableList<Any> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is VoucherGiftLabel) TYPE_LABEL else TYPE_GIFT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LABEL) {
            LabelHolder(inflater.inflate(R.layout.item_gift_label, parent, false))
        } else {
            GiftHolder(inflater.inflate(R.layout.item_gift, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LabelHolder -> holder.bind(items[position] as VoucherGiftLabel)
            is GiftHolder -> holder.bind(items[position] as VoucherGifts)
        }
    }

    private class LabelHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.requireViewById<TextView>(R.id.textViewTitle)

        @Suppress("UNUSED_PARAMETER")
        fun bind(label: VoucherGiftLabel) {
            title.setText(R.string.greenup_vouchers_redeemed)
        }
    }

    /**
     * Inner, unlike LabelHolder, so bind can reach the adapter's assetUrlBuilder and
     * onGiftClicked.
     */
    private inner class GiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.requireViewById<ImageView>(R.id.imageViewGift)
        private val merchant: TextView = view.requireViewById<TextView>(R.id.textViewMerchant)
        private val name: TextView = view.requireViewById<TextView>(R.id.textViewVoucherName)

        fun bind(gift: VoucherGifts) {
            merchant.text = gift.merchantName.orEmpty()
            // Falls back to the campaign name when the voucher has no title; with neither, the
            // view shows no text.
            name.text = gift.title ?: gift.giftCampaignName
            // A redeemed or expired voucher is shown faded.
            itemView.alpha = if (gift.status == null || gift.status == "AVAILABLE") 1f else 0.5f
            val assetId = gift.giftCampaignAssetId ?: gift.assetId
            // A missing or blank id skips the image request and shows the placeholder at once; a
            // failed load shows the same placeholder.
            if (assetId.isNullOrBlank()) {
                image.setImageResource(R.drawable.broken_image)
            } else {
                Picasso.get().load(assetUrlBuilder.getVersionedUrl(assetId, "preview"))
                    .error(R.drawable.broken_image).into(image)
            }
            // Set again on each bind, so a recycled card reports the voucher it now shows.
            itemView.setOnClickListener { onGiftClicked(gift) }
        }
    }

    private companion object {
        const val TYPE_GIFT = 0
        const val TYPE_LABEL = 1
    }
}
