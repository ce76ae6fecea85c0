/*
 * Function object that, each time it is invoked, returns the ViewModelStore that
 * FragmentViewModelHelper resolves for the wrapped fragment.
 */
package sg.com.brilalor.spservices.fragment.rec

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import sg.com.brilalor.spservices.fragment.FragmentViewModelHelper

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke() = FragmentViewModelHelper.getViewModelStore(
    fragment,
    "requireActivity()",
    "requireActivity().viewModelStore"
  )
}
