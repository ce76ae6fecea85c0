/*
 * Shows a notifications placeholder for a user with no linked utilities account, using the same
 * binding as the not-logged-in screen. doBindings fills the icon, title, description and button
 * text from resources, and wires the button to open the link-account form through the hosting base
 * activity. The inflater below supplies that layout, and doBindings reads binding, so it can only
 * run once that view exists.
 */
package sg.com.brilalor.spservices.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NotificationNotLoginBinding
import app.util.ViewUtils.setOnClick
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@AndroidEntryPoint
class NotificationLinkAccountFragment : Hilt_NotificationLinkAccountFragment<NotificationNotLoginBinding>() {

    companion object {
        // statics
        fun newInstance(): NotificationLinkAccountFragment {
            // Takes no arguments and sets none, so every instance shows the same screen.
            return NotificationLinkAccountFragment()
        }
    }

    // fragment view model. Created specifically for this fragment without sharing
    override val viewModel: BaseViewModel by viewModels()

    override fun doBindings() {
        // The base bindings run first, then this screen's texts and click handler are applied on
        // top of them.
        super.doBindings()

        // set content views
        binding.layoutPlaceholder.imagePlaceholderIcon.setImageResource(R.drawable.ic_notification_letter)
        binding.layoutPlaceholder.textPlaceholderTitle.setText(R.string.your_notifications)
        binding.layoutPlaceholder.textPlaceholderDescription.setText(R.string.notification_no_linked_account_message)
        binding.layoutPlaceholder.buttonPlaceholderActionV2.text = getString(R.string.notification_link_a_utilities_account)

        // bind link account button
        binding.layoutPlaceholder.buttonPlaceholderActionV2.setOnClick {
            showLinkUtilitiesForm()
        }
    }

    private fun showLinkUtilitiesForm() {
        // If there is no base activity, for example while the fragment is detached, the tap does
        // nothing.
        baseActivity?.let {
            it.navigateTo(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY))
        }
    }

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> NotificationNotLoginBinding get() {
        // The attachToParent argument is ignored and false is always passed, so the inflated view
        // is never attached to the parent here.
        return { inflater, parent, _ -> NotificationNotLoginBinding.inflate(inflater, parent, false) }
    }
}
