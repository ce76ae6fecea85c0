/*
 * Supplies a ViewModelProvider.Factory on demand, asking FragmentViewModelHelper2 for the activity
 * view model factory of the given fragment on each call.
 */
package sg.com.brilalor.spservices.fragment.ev

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import sg.com.brilalor.spservices.fragment.FragmentViewModelHelper2

class MapDetailsFragmentV2ActivityViewModelFactory(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory {
    val vmFactoryOwner = FragmentViewModelHelper2.getActivityViewModelFactory (fragment,"requireActivity()")
    return vmFactoryOwner
  }
}
