/*
 * Every call does nothing until attachNavigationHost has supplied an activity.
 */
package app.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import sg.com.brilalor.spservices.R

class FragmentNavigatorImpl : FragmentNavigator {

    private var host: AppCompatActivity? = null

    override fun attachNavigationHost(activity: AppCompatActivity) {
        host = activity
    }

    override fun showFragment(fragment: Fragment, tag: String?) {
        val activity = host ?: return
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction().replace(R.id.content, fragment, tag)
        // Only a fragment replacing an existing one goes on the back stack, so the first fragment
        // shown stays at the bottom.
        if (manager.findFragmentById(R.id.content) != null) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    override fun updateNavigationState() {
        val activity = host ?: return
        // Up still shows on an empty back stack when the activity is not its task's root, since
        // there is an activity below it.
        val canGoBack = activity.supportFragmentManager.backStackEntryCount > 0 || !activity.isTaskRoot
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(canGoBack)
    }
}
