/*
 * Shows a bottom sheet with an optional title, description and tappable contact line, each passed
 * in the arguments as a string resource ID where 0 means not given. onCreateView inflates the
 * layout and builds the binding by hand from required child views. onViewCreated then reads the
 * arguments and fills in or hides each view. A tap on the contact link runs the listener from
 * setListener. That listener lives only in this instance, not in the arguments, so a recreated
 * fragment has none until setListener is called again.
 */
package sg.com.brilalor.spservices.fragment.ambi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GenericTextBottomSheetBinding
import sg.com.brilalor.spservices.R
import app.util.SpanUtils
import app.util.ViewUtils

@AndroidEntryPoint
class GenericTextBottomSheetWithSpannable : SpDialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: GenericTextBottomSheetBinding

    /**
     * Null makes a tap on the contact link do nothing.
     */
    private var listener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no parent, the layout parameters of the root are not resolved here; the framework
        // attaches the returned view.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_bottom_sheet_text_with_span, null, false)

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // The arguments are positional, so their order must match the binding constructor; the
        // cast fails unless the layout root is a ConstraintLayout.
        binding = GenericTextBottomSheetBinding(
            view as ConstraintLayout,
            findRequired(R.id.divider),
            findRequired(R.id.imageViewClose),
            findRequired(R.id.textViewContact),
            findRequired(R.id.textViewHelpDesc),
            findRequired(R.id.textViewTitle)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle args
        arguments?.let {
            // Resource IDs are never 0, so 0, which is both the default and newInstance's value
            // for "not given", safely marks an absent entry.
            val title = it.getInt(ARG_DISPLAY_TITLE, 0)
            val text = it.getInt(ARG_DISPLAY_TEXT, 0)
            val subtext = it.getInt(ARG_DISPLAY_SUBTEXT, 0)

            // With no title, the text set in the layout stays.
            if (title != 0) {
                binding.textViewTitle.text = getString(title)
            }
            // Missing keys read as false, but newInstance always writes this flag, with a default
            // of true.
            ViewUtils.setVisible(binding.divider, it.getBoolean(ARG_DISPLAY_DIVIDER))

            if (text != 0) {
                binding.textViewHelpDesc.text = getString(text)
            } else {
                binding.textViewHelpDesc.visibility = View.GONE
            }

            // The contact line stays visible only if a subtext was given and a context was
            // available to attach the link.
            var showContact = false

            if (subtext != 0) {
                binding.textViewContact.text = getString(subtext)

                context?.let {
                    SpanUtils.setLinkText(it, binding.textViewContact, subtext, R.color.turquoise_blue, object: SpanUtils.ClickableLinkSpan() {
                        override fun onClick(v: View) {
                            listener?.invoke()
                        }
                    })
                    showContact = true
                }
            }

            // Covers both cases: subtext 0 and a null context.
            if (!showContact) {
                binding.textViewContact.visibility = View.GONE
            }
        }

        // Handle close button
        ViewUtils.setOnClick(binding.imageViewClose) {
            dismiss()
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    companion object {

        const val TAG = "GenericTextBottomSheet"

        private const val ARG_DISPLAY_TITLE = "arg_display_title"
        private const val ARG_DISPLAY_TEXT = "arg_display_text"
        private const val ARG_DISPLAY_SUBTEXT = "arg_display_subtext"
        private const val ARG_DISPLAY_DIVIDER = "arg_display_divider"

        /**
         * Example: newInstance(text = someId) keeps the layout's title, shows the description and
         * the divider, and hides the contact line.
         */
        fun newInstance(@StringRes title: Int = 0, @StringRes text: Int = 0, @StringRes subtext: Int = 0, displayDivider: Boolean = true): GenericTextBottomSheetWithSpannable {
            val fragment = GenericTextBottomSheetWithSpannable()
            val bundle = Bundle()
            bundle.putInt(ARG_DISPLAY_TITLE, title)
            bundle.putInt(ARG_DISPLAY_TEXT, text)
            bundle.putInt(ARG_DISPLAY_SUBTEXT, subtext)
            bundle.putBoolean(ARG_DISPLAY_DIVIDER, displayDivider)
            fragment.arguments = bundle
            return fragment
        }
    }

}
