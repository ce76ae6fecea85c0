/*
 * Returns, on each call, the ViewModelProvider.Factory that the helper builds for the wrapped
 * fragment, passing one fixed string along.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import sg.com.brilalor.spservices.fragment.FragmentViewModelHelper2

class ActivityViewModelsDefaultFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = FragmentViewModelHelper2.getActivityViewModelFactory(fragment, "requireActivity()")
}
