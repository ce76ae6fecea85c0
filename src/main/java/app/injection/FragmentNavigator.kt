package app.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Puts fragments into the content frame of an activity; BaseActivity delegates to it.
 */
interface FragmentNavigator {

    fun attachNavigationHost(activity: AppCompatActivity)

    /**
     * Shows [fragment] in the content frame. A fragment shown over another one goes on the back
     * stack, so that back returns to the one below.
     */
    fun showFragment(fragment: Fragment, tag: String? = null)

    /**
     * Shows the up button while there is somewhere to go back to.
     */
    fun updateNavigationState()

    companion object {
        fun showFragment(navigator: FragmentNavigator, fragment: Fragment) = navigator.showFragment(fragment)
    }
}

fun showFragment(navigator: FragmentNavigator, fragment: Fragment) = navigator.showFragment(fragment)
