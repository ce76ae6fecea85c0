/*
 * Shows a notifications placeholder asking the user to log in, on the same binding layout as the
 * link-account screen. doBindings fills the icon, title, description and button text from
 * resources. The button then asks the view model to navigate to the login route, and the inflater
 * gives the base class that layout.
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
class NotificationNotLoginFragment : Hilt_NotificationNotLoginFragment<NotificationNotLoginBinding>() {

    companion object {
        // statics
        fun newInstance(): NotificationNotLoginFragment {
            return NotificationNotLoginFragment()
        }
    }

    // fragment view model. Created specifically for this fragment without sharing
    override val viewModel: BaseViewModel by viewModels()

    override fun doBindings() {
        // Base bindings are applied before this screen's own texts and click handler.
        super.doBindings()

        // set content views
        binding.layoutPlaceholder.imagePlaceholderIcon.setImageResource(R.drawable.ic_notification_letter)
        binding.layoutPlaceholder.textPlaceholderTitle.setText(R.string.your_notifications)
        binding.layoutPlaceholder.textPlaceholderDescription.setText(R.string.notification_login_message)
        binding.layoutPlaceholder.buttonPlaceholderActionV2.text = getString(R.string.login)

        // bind login button
        binding.layoutPlaceholder.buttonPlaceholderActionV2.setOnClick {
            // Navigation goes through the view model here, unlike the link-account screen, which
            // calls its base activity directly and does nothing when that activity is null.
            viewModel.navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
        }
    }

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> NotificationNotLoginBinding get() {
        // The attachToParent argument is ignored and false is always passed, so the view is never
        // attached here.
        return { inflater, parent, _ -> NotificationNotLoginBinding.inflate(inflater, parent, false) }
    }
}
