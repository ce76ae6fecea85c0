/*
 * Inflates the subclass's containerLayoutId with data binding and ties the binding to the view
 * lifecycle so LiveData in the layout updates. It then binds the view model into the layout.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewmodel.CreationExtras

abstract class BaseDataBindingFragment<DB : ViewDataBinding> : BaseFragment() {

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, containerLayoutId, container, false) as DB
        binding.setLifecycleOwner(viewLifecycleOwner)
        // 51 is the binding variable id the view model is bound to
        binding.setVariable(51, viewModel)
        return binding.root
    }
}
