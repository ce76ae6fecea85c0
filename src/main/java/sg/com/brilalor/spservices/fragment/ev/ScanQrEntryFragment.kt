/*
 * Acts as a viewless gate in front of QR scanning. On every resume it checks the current user and
 * publishes a route label into an activity-scoped view model. An observer then either shows the
 * scan fragment or starts the named activity. The navigation source is read from the arguments in
 * onViewCreated and handed to the view model once it is initialized. A redirected activity that
 * returns anything but RESULT_OK finishes the host activity.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenRoutes
import app.analytics.TextContentObserver
import dagger.hilt.android.AndroidEntryPoint
import app.event.ContentEvent
import app.event.EventObserver
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.qr.GenericScanQRFragment
import sg.com.brilalor.spservices.model.ev.EVCHARGING
import sg.com.brilalor.spservices.model.ev.ScanQrNavSource
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.viewmodel.ScanQREntryViewModel

@AndroidEntryPoint
class ScanQrEntryFragment : Hilt_ScanQrEntryFragment() {

  /**
   * Scoped to the host activity, so the same instance is shared with other fragments of that
   * activity, including the scan fragment shown later.
   */
  override val viewModel: ScanQREntryViewModel by activityViewModels()
  override val containerLayoutId: Int
    get() = R.layout.fragment_empty
  override val defaultViewModelCreationExtras: CreationExtras get() =
    CreationExtras.Empty

  /**
   * Registered at construction, as the Activity Result API requires; any non-OK result, such as
   * backing out, finishes the host activity.
   */
  private val expectedRedirectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode != Activity.RESULT_OK)
      activity?.finish()
  }

  /**
   * Holds EVCHARGING until onViewCreated reads the argument.
   */
  private var scanQrNavSource: ScanQrNavSource = EVCHARGING
  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back from login or another redirect re-evaluates access; a
    // null current user routes to the login activity.
    viewModel.userRepository.currentUserLiveData.value?.let { user ->
      when {
        // A user without the EVA scope, or a failed app status check, posts the scan entry route;
        // otherwise only the EV session is refreshed and nothing is posted here.
        !user.hasEvaScope() || !viewModel.checkAppStatus() -> {
          viewModel.scanResultMutable.value = ContentEvent(Label(ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY))
        }
        else -> {
          viewModel.evRepository.refreshEvSession()
        }
      }
    } ?: run {
      viewModel.scanResultMutable.value = ContentEvent(Label(ScreenRoutes.LOGIN_ACTIVITY))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Set before super runs so later steps see it; a missing bundle or key falls back to
    // EVCHARGING.
    scanQrNavSource = arguments?.getParcelable<ScanQrNavSource>(ARG_EV_NAV_START) ?: EVCHARGING
    super.onViewCreated(view, savedInstanceState)
  }

  override fun onViewModelInitialized() {
    super.onViewModelInitialized()
    viewModel.navSource = scanQrNavSource
    // Any message opens an error dialog whose OK button finishes the host activity.
    viewModel.messageMutable.observe(viewLifecycleOwner, TextContentObserver(context) { message ->
      showDialog(title = getString(R.string.oops), message = message, positiveText = getString(R.string.ok), onPositive = {
        activity?.finish()
      })
    })
    // The scan entry route swaps in GenericScanQRFragment with the same nav source; any other
    // label name is treated as an activity class name.
    viewModel.scanResultMutable.observe(viewLifecycleOwner, EventObserver { it ->
      if (it.name == ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY) {
        baseActivity?.showFragmentWithTransition(GenericScanQRFragment.newInstance(scanQrNavSource), false, null)
      } else {
        navigateToActivity(it)
      }
    })
  }

  private fun navigateToActivity(action: Label) {
    context?.let { context ->
      val intent = Intent().setClassName(context, action.name)
      // The label's node supplies both the extras and, through count, the flag bits.
      val extras = action.node?.toBundle()
      // flag bit 4 asks for a cleared task, bit 8 for finishing the current activity
      val flags = when {
        ((action.node?.count ?: 0) and 4) != 0 -> Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        else -> 0
      }
      // Flags are set only when non-zero. For example, count 12 has bits 4 and 8, so it gives
      // CLEAR_TASK or NEW_TASK and finishes this activity before starting.
      if (flags != 0) {
        intent.flags = flags
      }
      if (extras != null) {
        intent.putExtras(extras)
      }
      if (((action.node?.count ?: 0) and 8) != 0) {
        // close this activity if need to
        activity?.finish()
        startActivity(intent)
      } else {
        // Without bit 8 the intent goes through the result launcher, so a non-OK return closes the
        // host activity.
        expectedRedirectLauncher.launch(intent)
      }
    }
  }

  companion object {
    private const val ARG_EV_NAV_START = "arg_ev_nav_start"

    /**
     * The nav source travels as a parcelable argument, so it survives fragment recreation.
     */
    fun newInstance(navSource: ScanQrNavSource = EVCHARGING): ScanQrEntryFragment {
      val f = ScanQrEntryFragment()
      f.arguments = Bundle().apply {
        putParcelable(ARG_EV_NAV_START, navSource)
      }
      return f
    }
  }
}
