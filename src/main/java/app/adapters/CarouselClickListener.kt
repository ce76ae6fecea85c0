package app.adapters

import android.content.Intent
import android.net.Uri
import android.view.View
import sg.com.brilalor.spservices.model.CreativeContent

/**
 * A tap on a carousel banner: hands the adapter's click callback a view intent for the creative's
 * link, the creative's name and the banner's position. A banner without a link does nothing.
 */
class CarouselClickListener(
    private val content: CreativeContent,
    private val adapter: CarouselAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val url = content.creative?.url?.takeIf { it.isNotEmpty() } ?: return
        adapter.onItemClick?.invoke(Intent(Intent.ACTION_VIEW, Uri.parse(url)), content.name.orEmpty(), position)
    }
}
