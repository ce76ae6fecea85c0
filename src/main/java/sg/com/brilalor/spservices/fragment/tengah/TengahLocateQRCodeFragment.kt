/*
 * Shows a static screen explaining where to find the QR code, reporting a screen view with fixed
 * name and category strings. After the base bindings run, it sets the action bar title and styles
 * three text views through SpanUtils. Each view gets its own string resource and the gunmetal
 * color.
 */
package sg.com.brilalor.spservices.fragment.tengah

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import app.databinding.FragmentTengahLocateQrBinding
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.util.SpanUtils
import viewbinding.viewBinding

/**
 * Fragments of this class is annotated [AndroidEntryPoint] for Hilt Injection.
 * We use a ViewModel that extends [BaseViewModel] and bind the fragment to the
 * view model using the delegation method [viewModels]
 */
@AndroidEntryPoint
class TengahLocateQRCodeFragment : Hilt_TengahLocateQRCodeFragment() {
    override val viewModel: BaseViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_tengah_locate_qr

    private val binding: FragmentTengahLocateQrBinding by viewBinding(FragmentTengahLocateQrBinding::bind)


    /**
     * TrackScreenViewHelper builds the tracking event from these two fixed strings.
     */
    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView(
            "MyTengah Locating the QR Code Screen",
            "MyTengah"
        )


    override fun doBindings() {
        // Runs the base bindings first, so the title and spans below are applied on top of them.
        super.doBindings()

        updateActionBarStyle(
            titleRes = R.string.locate_qr_code
        )


        // Skipped when the fragment has no context, so the three text views keep their layout
        // text.
        context?.let { context ->
            SpanUtils.setFontAnnotations(
                context = context,
                textView = binding.content1Tv,
                colorRes = R.color.gunmetal,
                stringRes = 2131889954
            )

            SpanUtils.setFontAnnotations(
                context = context,
                textView = binding.content2Tv,
                colorRes = R.color.gunmetal,
                stringRes = 2131889955
            )

            SpanUtils.setFontAnnotations(
                context = context,
                textView = binding.content3Tv,
                colorRes = R.color.gunmetal,
                stringRes = 2131889956
            )

        }

    }



    companion object {
        /**
         * Takes no arguments, so the layout and bindings alone configure each instance.
         */
        fun newInstance() = TengahLocateQRCodeFragment()
    }
}
