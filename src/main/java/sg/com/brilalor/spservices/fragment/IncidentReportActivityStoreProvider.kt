/*
 * Fetches the host activity's ViewModelStore on demand, so the fragment can share view models
 * scoped to that activity.
 */
package sg.com.brilalor.spservices.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class IncidentReportActivityStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore  {

    override fun invoke() =
        fragment.requireActivity().viewModelStore

}
