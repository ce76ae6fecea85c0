/*
 * Gives the ViewModelStore of the fragment's activity, read on each call; it throws if no activity
 * is attached.
 */
package sg.com.brilalor.spservices.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class StoreProviderTwo(
    private val obj: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return obj.requireActivity().viewModelStore
    }
}
