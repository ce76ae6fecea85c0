/*
 * Bottom sheet that shows an optional title and an optional styled explanation, both passed as
 * string resource ids in its arguments. newInstance puts the ids in a bundle so they survive
 * recreation. onViewCreated reads them back and treats 0 as absent. The explanation is colored and
 * styled through SpanUtils.setFontAnnotations, and the close button dismisses the sheet.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import app.util.SpanUtils
import databinding.FragmentExplanationSustainableGoalBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@AndroidEntryPoint
class TextBottomSheetBoldMediumSpannable :
    BottomSheetDialogFragment() {

    private lateinit var binding: FragmentExplanationSustainableGoalBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.fragment_explanation_sustainable_goal, null, false)
        binding =
            FragmentExplanationSustainableGoalBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            val titleId = arguments.getInt(ARG_DISPLAY_TITLE, 0)
            // takeIf turns 0 into null so that the elvis branch can hide the explanation; for
            // example, newInstance(title = R.string.x) sets the title and hides the explanation.
            val textId = arguments.getInt(ARG_DISPLAY_TEXT, 0).takeIf { it != 0 }

            // With a title of 0, the title view keeps whatever text the layout gives it.
            if (titleId != 0) binding.textViewTitle.text = getString(titleId)
            // The elvis applies to the whole let chain, so the explanation is hidden both when
            // textId is null and when context is null.
            textId?.let {
                context?.let { c ->
                    binding.textViewExplanation.setTextColor(ContextCompat.getColor(c, R.color.gunmetal))
                    SpanUtils.setFontAnnotations(
                        context = c,
                        textView = binding.textViewExplanation,
                        colorRes = R.color.gunmetal,
                        stringRes = it,
                    )
                }
            } ?: run { binding.textViewExplanation.visibility = View.GONE }
        }

        binding.buttonClose.setOnClickListener { dismiss() }
    }

    companion object {

        fun newInstance(
            @StringRes title: Int = 0,
            @StringRes text: Int = 0,
        ): TextBottomSheetBoldMediumSpannable {
            val textBottomSheet = TextBottomSheetBoldMediumSpannable()
            val args = Bundle()
            args.putInt(ARG_DISPLAY_TITLE, title)
            args.putInt(ARG_DISPLAY_TEXT, text)
            textBottomSheet.arguments = args
            return textBottomSheet
        }

        private const val ARG_DISPLAY_TITLE = "arg_display_title"
        private const val ARG_DISPLAY_TEXT = "arg_display_text"

        const val TAG = "TextBottomSheetFontStyle"
    }
}
