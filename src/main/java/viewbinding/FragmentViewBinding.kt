package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import binding.ViewBindingProperty

/**
 * The fragment's view binding as a property delegate: made by [viewBinder] (a binding's bind
 * function) from the fragment's view on first use, dropped when the view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): ViewBindingProperty<T> =
    ViewBindingProperty(this, null, viewBinder)
