package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.event.EventObserver
import app.injection.BackPressInterceptor
import app.injection.BaseActivity
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Base of the app's fragments: it shows [containerLayoutId] unless a subclass makes its own view,
 * follows the navigation of its [viewModel] and lets the hosting BaseActivity ask it about back
 * presses.
 */
abstract class BaseFragment : Fragment(), BackPressInterceptor {

    abstract val viewModel: BaseViewModel

    /**
     * The layout shown by this fragment; 0 when the subclass inflates its own view.
     */
    open val containerLayoutId: Int = 0

    /**
     * The hosting activity, or null when it is not a BaseActivity or the fragment is detached.
     */
    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (containerLayoutId != 0) {
            inflater.inflate(containerLayoutId, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewModelInitialized()
    }

    /**
     * Called once the view exists, to observe the view model; subclasses call super first.
     */
    open fun onViewModelInitialized() {
        viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver<Label> { label ->
            baseActivity?.navigateTo(label)
        })
    }

    /**
     * By default the activity handles the back press.
     */
    override fun onInterceptBackPress(): Boolean = false

    /**
     * Whether the fragment is attached and its view is alive.
     */
    fun isFragmentVisible(): Boolean = isAdded && view != null

    fun setTitle(@StringRes title: Int) {
        baseActivity?.setTitle(title)
    }
}
