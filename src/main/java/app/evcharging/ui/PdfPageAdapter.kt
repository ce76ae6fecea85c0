/*
 * Shows each page of an open PdfRenderer as one card in a RecyclerView, one item per page. Each
 * bind renders its page into a new bitmap scaled to the width given at construction, so the
 * renderer must stay open while the adapter is in use.
 */
package app.evcharging.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.MultiViewHolderBinding
import sg.com.brilalor.spservices.R

class PdfPageAdapter(private val renderer: PdfRenderer, private val width: Int) :
    RecyclerView.Adapter<PdfPageAdapter.PageHolder>() {

    override fun getItemCount(): Int = renderer.pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_pdf_page,
            parent,
            false
        )
        // The lookup throws with the resource name when the layout lacks the image view, so a
        // wrong layout fails at holder creation.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.imageView)}"
            )
        return PageHolder(
            MultiViewHolderBinding(view as CardView, imageView)
        )
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // use closes the page after rendering; PdfRenderer allows one open page at a time, so a
        // page left open would make the next openPage fail.
        val bitmap = renderer.openPage(position).use {
            // The height keeps the page aspect ratio: width 1080 and a 612 by 792 page give 1080 /
            // 612 * 792 ≈ 1397.6, truncated to 1397.
            val bitmap = Bitmap.createBitmap(
                width, (width / it.width.toFloat() * it.height).toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap).apply {
                drawColor(Color.WHITE)
                drawBitmap(bitmap, 0f, 0f, null)
            }

            it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
        holder.imageView.setImageBitmap(bitmap)
    }

    inner class PageHolder(binding: MultiViewHolderBinding) :
        RecyclerView.ViewHolder(binding.cardView) {

        val imageView : ImageView = binding.secondaryView as ImageView
    }

}
