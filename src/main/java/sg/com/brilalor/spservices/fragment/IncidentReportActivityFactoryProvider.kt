/*
 * Hands a fragment's host-activity default ViewModel factory on demand, so view models it creates
 * can be scoped to that activity.
 */
package sg.com.brilalor.spservices.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class IncidentReportActivityFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory  {

    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory

}
