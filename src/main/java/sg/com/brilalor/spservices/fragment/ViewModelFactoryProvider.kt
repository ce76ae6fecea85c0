/*
 * Supplies the hosting activity's default view model factory. requireActivity throws if the
 * fragment is not attached.
 */
package sg.com.brilalor.spservices.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
