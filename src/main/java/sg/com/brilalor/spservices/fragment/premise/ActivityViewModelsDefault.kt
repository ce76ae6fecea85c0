/*
 * Returns, on each call, the ViewModelStore the helper gives for the wrapped fragment, passing two
 * fixed strings along with it.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import sg.com.brilalor.spservices.fragment.FragmentViewModelHelper

class ActivityViewModelsDefault(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = FragmentViewModelHelper.getViewModelStore(fragment, "requireActivity()", "requireActivity().viewModelStore")
}
