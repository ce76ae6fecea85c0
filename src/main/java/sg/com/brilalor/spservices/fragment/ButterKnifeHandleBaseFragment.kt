package sg.com.brilalor.spservices.fragment

import androidx.lifecycle.ViewModelProvider
import butterknife.Unbinder

/**
 * Base of the fragments whose views ButterKnife binds (ButterKnife.bind in onCreateView): the
 * bindings kept in [unbinder] are released with the view.
 */
abstract class ButterKnifeHandleBaseFragment : BaseFragment() {

    var unbinder: Unbinder? = null

    /**
     * The factory the fragment's view models come from: the hosting activity's, which the injected
     * (Hilt) activities take from the app's component, so that the view models these fragments
     * share with their activity get their dependencies.
     */
    val viewModelFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }
}
