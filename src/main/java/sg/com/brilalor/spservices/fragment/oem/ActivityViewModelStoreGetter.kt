/*
 * Returns the host activity's ViewModelStore when called, and throws if the fragment is not
 * attached.
 */
package sg.com.brilalor.spservices.fragment.oem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
