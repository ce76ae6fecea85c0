/*
 * Picks one of three child screens on every start and places it in child_container: a
 * not-logged-in screen, a link-account screen when the user lacks uPortal scope, or a secure web
 * view loading the URL passed to newInstance. commitChildFragmentToContainer skips the swap when a
 * child of the same class is already shown, and puts each swap on the back stack. The binding is
 * built by hand from the inflated layout.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentNotificationElettersBinding
import sg.com.brilalor.spservices.fragment.webview.SecureWebViewFragment
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * This Fragment display a Web page (ELettersFragment) when user is logged in and have uPortal scope.
 * Otherwise display a different linking account screen, or not logged in screen.
 */
@AndroidEntryPoint
class ELettersFragment : Hilt_ELettersFragment<FragmentNotificationElettersBinding>() {

    companion object {

        private const val ARG_LETTERS_URL = "arg_letters_url"

        /**
         * Factory method to instantiate a new eLetters Fragment.
         *
         * @param url the url to display
         * @return new instance of this fragment
         */
        fun newInstance(url: String): ELettersFragment {
            val fragment = ELettersFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_LETTERS_URL, url)
            }
            return fragment
        }
    }

    override val viewModel: BaseViewModel by viewModels()
    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras
    /**
     * Inflates the layout by hand and throws a NullPointerException naming the missing ID if
     * child_container is absent; the root view is cast to ConstraintLayout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationElettersBinding
        get() = { inflater, viewGroup, _ ->
            val view = inflater.inflate(R.layout.fragment_notification_eletters, viewGroup, false)
            val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.child_container)
            container ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.child_container)}")
            FragmentNotificationElettersBinding(view as ConstraintLayout, container)
        }

    private fun commitChildFragmentToContainer(fragment: Fragment) {
        val current = childFragmentManager.findFragmentById(R.id.child_container)
        // Only the class is compared, so a child of the same type with different arguments is kept
        // rather than replaced.
        if (current != null && current::class == fragment::class) {
            return
        }
        childFragmentManager.commit {
            replace(R.id.child_container, fragment)
            // Each swap is added to the back stack, so pressing back returns to the child screen
            // shown before.
            addToBackStack(null)
        }
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.nav_menu_eletters)
        // baseActivity may be null, in which case the status bar colour is left unchanged.
        baseActivity?.setStatusBarColor(R.color.contrast_grey)
    }

    override fun onStart() {
        super.onStart()

        // Because this runs on every start, logging in or linking an account elsewhere and then
        // returning switches the child screen.
        if (!viewModel.isLoggedIn()) {
            showNotLoginView()
        } else {
            if (!viewModel.hasUportalScope()) {
                showLinkAccountView()
            } else {
                showELetterFragmentView()
            }
        }
    }

    private fun showNotLoginView() {
        commitChildFragmentToContainer(NotificationNotLoginFragment.newInstance())
    }

    private fun showLinkAccountView() {
        commitChildFragmentToContainer(NotificationLinkAccountFragment.newInstance())
    }

    private fun showELetterFragmentView() {
        // Returning early keeps the existing web view and its loaded page instead of committing a
        // fresh one.
        if (childFragmentManager.findFragmentById(R.id.child_container) is SecureWebViewFragment) {
            return
        }

        arguments?.getString(ARG_LETTERS_URL)?.let {
            // A missing or blank URL commits nothing, so the container keeps its previous child,
            // if any.
            if (it.isNotBlank()) {

                commitChildFragmentToContainer(
                        SecureWebViewFragment.newInstance(it, null, null, "1",
                                R.color.contrast_grey,
                                getString(R.string.generic_string_no_internet_connection)))
            }
        }
    }
}
