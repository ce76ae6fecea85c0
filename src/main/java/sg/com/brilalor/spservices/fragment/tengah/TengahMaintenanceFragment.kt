/*
 * Shows the MyTengah system maintenance screen, with all display logic inherited from
 * GenericMaintenanceFragment. This class only packs the launch arguments into a Bundle, supplies
 * empty creation extras and reports its own analytics screen name.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import sg.com.brilalor.spservices.fragment.GenericMaintenanceFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper

/**
 * MyTengah maintenance screen built on [GenericMaintenanceFragment].
 */
class TengahMaintenanceFragment : GenericMaintenanceFragment() {

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    companion object {
        const val TAG = "TengahMaintenanceFragment"
        /**
         * When no values are given, the banner id is 0 and the three strings are stored as null
         * under their keys.
         */
        fun newInstance(bannerId: Int = 0, message: String? = null, title: String? = null, screenTitle: String? = null) = TengahMaintenanceFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_banner_id", bannerId)
                putString("arg_message", message)
                putString("arg_title", title)
                putString("arg_screen_title", screenTitle)
            }
        }
    }

    override fun screenViewTrackData() = TrackScreenViewHelper.buildScreenView("MyTengah System Maintenance Screen", "MyTengah")
}
