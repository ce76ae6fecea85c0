/*
 * A map fragment that runs the parent's view setup only when isGmsAvailable or isHmsAvailable
 * reports true for the context, and passes map-ready results to callers wrapped in a MapWrapper.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.View
import app.logging.LogDispatcher
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import app.injection.BaseActivity
import app.map.wrapper.MapReadyCallback
import app.map.wrapper.MapWrapper
import dialog.MessageDialogConfig
import payments.isGmsAvailable
import payments.isHmsAvailable
import sg.com.brilalor.spservices.R

@AndroidEntryPoint
class GenericMapFragment : Hilt_GenericMapFragment() {
    companion object {
        private const val TAG = "GenericMapFragment"

        fun newInstance(): GenericMapFragment = GenericMapFragment()
    }

    /** The map, wrapped, once it is ready. */
    fun getMapAsync(callback: MapReadyCallback) = getMapAsync(OnMapReadyCallback { callback.onMapReady(MapWrapper(it)) })

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        try {
            // With no context, or neither service available, the parent setup is skipped entirely.
            context?.apply {
                if (isGmsAvailable(this) || isHmsAvailable(this)) {
                    super.onViewCreated(view, savedInstance)
                }
            }
        } catch (e: NullPointerException) {
            LogDispatcher.logErrorWithMessage(
                TAG,
                "Failed to show map ==>",
                e
            )
            (activity as? BaseActivity)?.showMessageDialog(MessageDialogConfig(
                0,
                getString(R.string.title_google_play_service_missing),
                getString(R.string.message_check_internet_connection),
                getString(R.string.button_ok)
            ) { activity?.onBackPressed() })
        }
    }
}
