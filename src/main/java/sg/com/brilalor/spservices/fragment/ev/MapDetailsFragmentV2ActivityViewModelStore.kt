/*
 * Supplies a ViewModelStore on demand, looking it up through FragmentViewModelHelper with the
 * fragment and the two descriptive strings on each call.
 */
package sg.com.brilalor.spservices.fragment.ev

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import sg.com.brilalor.spservices.fragment.FragmentViewModelHelper

class MapDetailsFragmentV2ActivityViewModelStore(val fragment: Fragment) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore {
    val vmStoreOwner = FragmentViewModelHelper.getViewModelStore(fragment,"requireActivity()","requireActivity().viewModelStore")
    return vmStoreOwner 
  }
}
