/*
 * Supplies the default ViewModel factory of the fragment's activity, read on each call; it fails
 * if no activity is attached.
 */
package sg.com.brilalor.spservices.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class FactoryProviderTwo(
    private val obj: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return obj.requireActivity().defaultViewModelProviderFactory
    }
}
