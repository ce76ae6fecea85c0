/*
 * Ties a view binding to the fragment's view lifetime: onCreateView inflates it through the
 * subclass's bindingInflater and returns its root. onDestroyView then drops it, so no destroyed
 * view stays referenced.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding

/** The inflate function of a view binding class, e.g. `XBinding::inflate`. */
typealias Inflate<VB> = (LayoutInflater, ViewGroup?, Boolean) -> VB

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null

    /**
     * Reading this throws NullPointerException before onCreateView or after onDestroyView, while
     * getSafeBinding returns null in those windows instead.
     */
    var binding: VB
        get() = _binding!!
        set(value) {
            _binding = value
        }

    abstract val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> VB

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override val containerLayoutId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun getSafeBinding(): VB? {
        return _binding
    }
}
