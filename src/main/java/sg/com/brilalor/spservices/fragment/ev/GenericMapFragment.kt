package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.View
import app.logging.LogDispatcher
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import app.collections3.FlowUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.BaseActivity

@AndroidEntryPoint
class GenericMapFragment : SupportMapFragment() {
    companion object {
        private const val TAG = "GenericMapFragment"

        fun newInstance(): GenericMapFragment = GenericMapFragment()
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        try {
            // With no context, the map view is never set up and nothing is shown.
            context?.apply {
                // The map is set up only when one of these checks passes; otherwise the view stays
                // without a map.
                if (FlowUtils.canShowMap(this) || FlowUtils.canShowMapAlternatively(this)) {
                    super.onViewCreated(view, savedInstance)
                }
            }
        } catch (e: NullPointerException) {
            LogDispatcher.logErrorWithMessage(
                TAG,
                "Failed to show map ==>",
                e
            )
            (activity as? BaseActivity)?.showMessageDialog(
                getString(R.string.title_google_play_service_missing),
                getString(R.string.message_check_internet_connection),
                getString(R.string.button_ok),
                0
            ) { activity?.onBackPressed() }
        }
    }
}
