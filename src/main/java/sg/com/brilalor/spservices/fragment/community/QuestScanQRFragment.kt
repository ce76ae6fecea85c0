/*
 * Hosts a QR scanner as a child fragment and forwards each scanned string to its own listener as a
 * quest id. newInstance stores a focus-message string resource. onViewCreated clears the activity
 * title, builds the scanner with that message, forwards only scan results, and places it in
 * containerQR. onDestroyView tells the listener the screen went away.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import app.injection.BaseActivity
import sg.com.brilalor.spservices.fragment.ScanQRFragment

@AndroidEntryPoint
class QuestScanQRFragment : Hilt_QuestScanQRFragment() {

    interface Listener {
        fun onQRResult(questId: String)
        fun onViewDismissed()
    }

    companion object {
        fun newInstance(
            @StringRes focusMessage: Int
        ) = QuestScanQRFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_focus_message", focusMessage)
            }
        }
    }

    /**
     * Held only on this instance, not in the arguments; scan results arriving while it is null are
     * dropped.
     */
    var listener: Listener? = null

    /**
     * Returns empty extras instead of the base class's.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quest_scan_qr, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after the base teardown, so the listener hears of the dismissal once the view is
        // gone.
        listener?.onViewDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.title = ""
        // getInt returns 0 for a missing key rather than null, so the fallback string only applies
        // when the arguments bundle itself is null.
        val qrFragment = ScanQRFragment.newInstance(
            true,
            false,
            focusGuide = arguments?.getInt("arg_focus_message")
                ?: R.string.green_up_camera_focus
        )
        qrFragment.listener = object : ScanQRFragment.InteractionListener {
            override fun onResult(result: String) {
                // The scanned text is passed on unchanged as the quest id.
                listener?.onQRResult(result)
            }

            override fun cameraToggled() { /* noop */
            }

            override fun flashToggled() { /* noop */
            }

            override fun showEnterSerialNumber() { /* noop */
            }
        }
        // replace swaps out any fragment already held in containerQR.
        childFragmentManager.beginTransaction()
            .replace(R.id.containerQR, qrFragment)
            .commit()
    }
}
