/*
 * Shows a bottom sheet with a title and a styled message, both taken from string resource ids
 * passed as arguments, and a close button that dismisses it. newInstance stores the ids in the
 * arguments bundle, and onCreate reads them back. onCreateView inflates the layout and builds the
 * binding by looking up each child view, and onViewCreated wires the close button and fills in the
 * text.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import databinding.FragmentBottomSheetSimpleInfoBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick

class TengahBottomSheetSimpleInfoFragment : Hilt_TengahBottomSheetSimpleInfoFragment() {
    /**
     * Assigned only in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: FragmentBottomSheetSimpleInfoBinding

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * A negative value means no title is applied and the layout's own text stays.
     */
    private var titleStringId = -1
    private var messageStringId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The -1 default applies only when there are no arguments at all; with arguments present,
        // a missing key reads as 0.
        titleStringId = arguments?.getInt(ARG_TITLE_STRING_ID) ?: -1
        messageStringId = arguments?.getInt(ARG_MESSAGE_STRING_ID) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.fragment_bottom_sheet_simple_info,
            container, false
        )

        // Each required child is looked up by id, and a missing one fails right away with the
        // resource name in the message.
        val buttonClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.buttonClose)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.buttonClose)}")

        val textViewMessage = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewMessage)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewMessage)}")

        val textViewTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewTitle)}")

        // The inflated root must be a ConstraintLayout, or this cast throws.
        binding = FragmentBottomSheetSimpleInfoBinding(
            view as ConstraintLayout,
            buttonClose,
            textViewMessage,
            textViewTitle
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonClose.setOnClick {
            dismiss()
        }

        setupUI()
    }

    private fun setupUI() {
        if (titleStringId >= 0) {
            binding.textViewTitle.setText(titleStringId)
        }

        if (messageStringId >= 0) {
            // With no attached context, the message is left unset.
            context?.let {
                // The message is set from its string resource with font annotations applied and
                // rendered in charcoal grey.
                SpanUtils.setFontAnnotations(
                    it,
                    binding.textViewMessage,
                    colorRes = R.color.charcoal_grey,
                    stringRes = messageStringId
                )
            }
        }
    }

    companion object {
        private const val ARG_TITLE_STRING_ID = "arg_title_string_id"
        private const val ARG_MESSAGE_STRING_ID = "arg_message_string_id"

        const val TAG = "TengahBottomSheetSimpleInfoFragment"

        /**
         * The second id becomes the message text, not a subtitle view.
         */
        fun newInstance(titleResId: Int, subTitleResId: Int) =
            TengahBottomSheetSimpleInfoFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TITLE_STRING_ID, titleResId)
                    putInt(ARG_MESSAGE_STRING_ID, subTitleResId)
                }
            }
    }
}
