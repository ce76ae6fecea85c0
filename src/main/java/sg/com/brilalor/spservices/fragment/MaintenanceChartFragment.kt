/*
 * Fills the home tab's chart maintenance slot with a title and an HTML message, using a view
 * binding built by hand from the layout. The title is hidden when it is null or blank. Each link
 * in the message is replaced by a ClickableSpan over the same characters, which reports the link's
 * URL to the listener. The listener is read at tap time, so it can be set before or after the view
 * is created.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.util.toSpannedHtml
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.GenericMaintenanceViewModel
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The home tab's chart slot while the chart service is under maintenance: the title and message
 * that HomeFragment passes to [getInstance], the message read as HTML. A tap on a link in it goes
 * to the listener set with [setLinkClickListener], with the link's address.
 */
class MaintenanceChartFragment : Hilt_MaintenanceChartFragment<MaintenanceChartFragment.Binding>() {

    /**
     * Shared at activity scope, so fragments of the same activity that use this class get one
     * instance.
     */
    override val viewModel: GenericMaintenanceViewModel by activityViewModels()

    /**
     * The non-null assertions throw at inflation if the layout lacks either id.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Binding = { inflater, group, attach ->
        val view = inflater.inflate(R.layout.fragment_maintenance_chart, group, attach)
        Binding(
            view,
            view.findViewById<SpTextView>(R.id.textViewMaintenanceTitle)!!,
            view.findViewById<SpTextView>(R.id.textViewMaintenanceMessage)!!
        )
    }

    /**
     * Not kept in the arguments, so a fragment recreated by the system has no listener until one
     * is set again; taps then do nothing.
     */
    private var linkClickListener: ((String) -> Unit)? = null

    fun setLinkClickListener(listener: (String) -> Unit) {
        linkClickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without the bundle from getInstance.
        val title = requireArguments().getString(ARG_TITLE)
        binding.textViewMaintenanceTitle.text = title
        binding.textViewMaintenanceTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        // Each link of the message calls the listener instead of opening by itself.
        val message = SpannableString(requireArguments().getString(ARG_MESSAGE).toSpannedHtml())
        // getSpans returns an array, so removing and adding spans inside the loop does not disturb
        // the iteration. A link over characters 10 to 20 gets its ClickableSpan over 10 to 20.
        message.getSpans(0, message.length, URLSpan::class.java).forEach { span ->
            val start = message.getSpanStart(span)
            val end = message.getSpanEnd(span)
            message.removeSpan(span)
            message.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Uses the URL of the removed span, captured by the closure.
                    linkClickListener?.invoke(span.url)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.textViewMaintenanceMessage.text = message
        // Without LinkMovementMethod the ClickableSpans would receive no taps.
        binding.textViewMaintenanceMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The views of fragment_maintenance_chart. */
    class Binding(
        private val root: View,
        val textViewMaintenanceTitle: SpTextView,
        val textViewMaintenanceMessage: SpTextView
    ) : ViewBinding {
        override fun getRoot(): View = root
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"

        fun getInstance(title: String?, message: String): MaintenanceChartFragment =
            MaintenanceChartFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
    }
}
