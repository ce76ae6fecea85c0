/*
 * Embeds a ScanQRFragment in a bare frame layout and passes each scanned text on to `listener`.
 * `newInstance` stores a string resource id in the arguments. `onViewCreated` reads that id, then
 * reuses the child already in `containerQR` or builds a new one. It attaches a fresh callback
 * object and adds the child only if it is not yet added. Back presses pop this fragment off the
 * stack and are always reported as handled.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameContainerBinding
import java.util.Objects
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

@AndroidEntryPoint
class ScanQRHeadlessFragment : Hilt_ScanQRHeadlessFragment<FrameContainerBinding>() {
    companion object {
        private const val ARG_FOCUS_MESSAGE = "arg_focus_message"

        fun newInstance(@StringRes title: Int): ScanQRHeadlessFragment {
            return ScanQRHeadlessFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_FOCUS_MESSAGE, title)
                }
            }
        }
    }

    interface Listener {
        fun onQRResult(text: String)
    }

    /**
     * When this is null, scan results are silently dropped, because `onResult` calls it with a
     * safe call.
     */
    var listener: Listener? = null

    override val viewModel: ShareAddMemberQRCodeViewModel by viewModels()

    // The root view is never attached to the parent here.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FrameContainerBinding =
        { inflater, group, _ ->
            val view = inflater.inflate(R.layout.fragment_scan_qr_headless, group, false)
            Objects.requireNonNull(view, "rootView")
            val layout = view as FrameLayout
            FrameContainerBinding(layout, layout)
        }

    /**
     * Returning true tells the caller the back press was consumed after the pop.
     */
    override fun onInterceptBackPress(): Boolean {
        popBackStackAndRemoveFragment()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fixed id is used only when `arguments` is null; if arguments exist without the key,
        // `getInt` yields 0.
        val messageId = arguments?.getInt(ARG_FOCUS_MESSAGE) ?: 2131890920
        val scanQRFragment = ((childFragmentManager.findFragmentById(R.id.containerQR) as? ScanQRFragment) ?: ScanQRFragment.newInstance(
            true,
            false,
            focusGuide = messageId
        )).also {
            // The callback is reassigned even on a reused child, so a found fragment also forwards
            // results; only `onResult` does anything.
            it.listener = (object : ScanQRFragment.InteractionListener {
                override fun onResult(text: String) {
                    listener?.onQRResult(text)
                }

                override fun cameraToggled() {
                }

                override fun flashToggled() {
                }

                override fun showEnterSerialNumber() {
                }
            })
        }

        // Skips the transaction for a child that was found in the manager, avoiding a duplicate
        // add into `containerQR`.
        if (!scanQRFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.containerQR, scanQRFragment)
                .commit()
        }
    }

    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView("Scanned QR Code Screen", "Profile")

}
