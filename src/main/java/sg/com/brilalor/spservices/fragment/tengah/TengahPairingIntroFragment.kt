/*
 * Shows the introduction screen of a pairing flow. It sets the intro text with the blank lines
 * between paragraphs collapsed, and wires a button that records a click event and then moves to
 * the permission step. The view model is scoped to the host activity, so other fragments in that
 * activity share the same instance. The action bar is restyled on every resume, and its up
 * indicator is set to a cross once the view exists.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import java.util.regex.Pattern
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.databinding.FragmentTengahPairingIntroBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel
import app.util.ViewUtils
import viewbinding.viewBinding

class TengahPairingIntroFragment : Hilt_TengahPairingIntroFragment() {

    override val viewModel: TengahPairingViewModel by activityViewModels()

    override val containerLayoutId
        get() = R.layout.fragment_tengah_pairing_intro

    private val binding by viewBinding(FragmentTengahPairingIntroBinding::bind)

    override fun doBindings() {
        super.doBindings()
        binding.run {
            // Shrink the empty line between paragraphs to zero size
            textViewIntroduction.text = SpannableString(getString(R.string.tengah_pairing_introduction)).apply {
                // In "A\n\nB" the match spans indexes 1 to 3, so the span covers only index 2, the
                // second newline. The first newline still breaks the line. find() resumes after
                // each match, so "\n\n\n\n" gets two spans.
                Pattern.compile("\n\n").matcher(this).let {
                    while (it.find()) setSpan(AbsoluteSizeSpan(0, true),
                        it.start() + 1, it.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            buttonGetStarted.run {
                ViewUtils.setOnClick(this) {
                    viewModel.trackClickEvent("MyTengah Pairing", "Get Started Button")
                    navigateTo(TengahPairingPermissionFragment.newInstance())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only on first creation.
        updateActionBarStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY,
            2131886922)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_cross_toolbar)
    }

    /**
     * Supplies the screen name and section used when a screen view is tracked for this fragment.
     */
    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("MyTengah Pairing Screen", "MyTengah")

    companion object {

        fun newInstance() = TengahPairingIntroFragment()
    }
}
