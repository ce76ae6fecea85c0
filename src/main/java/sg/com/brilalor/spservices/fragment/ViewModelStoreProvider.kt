/*
 * Returns the activity's store, so view models obtained through it are shared with the activity.
 * It throws when the fragment is detached.
 */
package sg.com.brilalor.spservices.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Activity-scoped view model store
class ViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
