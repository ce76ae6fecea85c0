/*
 * Shows a placeholder screen for one service, chosen by an integer id that arrives as a string
 * argument, with a message and a button that opens the account-link form. newInstance stores the
 * id in the arguments, onCreate reads it into serviceArg, and doBindings parses it, picks a
 * ServiceDisplay, then fills the placeholder's texts, image and click handler.
 * displaySinglePageExplanation must set serviceDisplay before doBindings reads its message.
 * Otherwise the title stays empty.
 */
package sg.com.brilalor.spservices.fragment.otherservices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.databinding.FrameLayoutBinding
import app.util.ViewUtils.onClick
import app.model.BundleData
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.LayoutServicesPlaceholderBinding
import sg.com.brilalor.spservices.viewmodel.OtherServiceLinkUtilitiesViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class OtherServiceLinkUtilitiesFragment :
    Hilt_OtherServiceLinkUtilitiesFragment<FrameLayoutBinding>() {

    /**
     * Pairs the title message with the button's action. The defaults, an empty message and a no-op
     * action, are what an unmatched or missing id leaves in place.
     */
    data class ServiceDisplay(
        val message: String = "",
        val linkUtilitiesAction: () -> Unit = {}
    )

    companion object {
        private const val ARG_SERVICE_ID = "arg_service"
        private const val DEFAULT_VALUE = ""

        // Keeps the id in the arguments bundle under ARG_SERVICE_ID rather than in a field, so
        // onCreate can read it again when the fragment is recreated.
        fun newInstance(service: String): OtherServiceLinkUtilitiesFragment {
            val fragment = OtherServiceLinkUtilitiesFragment()
            val args = Bundle().apply {
                putString(ARG_SERVICE_ID, service)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel by viewModels<OtherServiceLinkUtilitiesViewModel>()
    /**
     * Stays empty when there are no arguments or the key is absent.
     */
    private var serviceArg: String = DEFAULT_VALUE
    /**
     * Replaced only by displaySinglePageExplanation.
     */
    private var serviceDisplay: ServiceDisplay = ServiceDisplay()

    /**
     * The view model factory gets the fragment's own creation extras (Hilt's factory needs its
     * saved-state owner).
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Inflates without attaching to parent and ignores the attach flag. The cast throws if the
     * layout's root is not a FrameLayout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FrameLayoutBinding get() {
        return { inflater: LayoutInflater, parent: ViewGroup?, _: Boolean ->
            val root = inflater.inflate(R.layout.fragment_other_service_link_utilities, parent, false)
            // Fails fast with the resource name if the layout lacks the placeholder, since
            // LayoutServicesPlaceholderBinding cannot bind without it.
            val placeholder = ViewBindings.findChildViewById<View>(root, R.id.layoutServicePlaceholder)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        root.resources.getResourceName(R.id.layoutServicePlaceholder)
                )
            FrameLayoutBinding(root as FrameLayout, LayoutServicesPlaceholderBinding.bind(placeholder))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A null string under the key falls back to the empty default.
            serviceArg = it.getString(ARG_SERVICE_ID) ?: DEFAULT_VALUE
        }
    }

    override fun doBindings() {
        super.doBindings()

        // Blank or non-numeric strings, or values outside the Int range, give null. For example
        // "42" gives 42 and "abc" gives null, while "0" gives 0, which the check below rejects, so
        // both keep the default display.
        val serviceValue = serviceArg.takeIf { it.isNotBlank() }?.toIntOrNull()
        if (serviceValue != null && serviceValue != 0) { // Service Id
            displaySinglePageExplanation(serviceValue)
        }

        (binding.layoutServicePlaceholder.subtitleText as SpTextView).text = getString(2131890772)
        binding.layoutServicePlaceholder.titleText.text = serviceDisplay.message
        (binding.layoutServicePlaceholder.buttonAction as SpButton).text = getString(2131889943)
        (binding.layoutServicePlaceholder.buttonAction as SpButton).onClick {
            // The handler reads serviceDisplay when the button is clicked, not when it is bound,
            // so it runs whichever action is current at that moment.
            serviceDisplay.linkUtilitiesAction()
        }
        (binding.layoutServicePlaceholder.fourthView as ImageView)
            .setImageResource(R.drawable.ic_service_account_invite)
    }

    private fun navigateToLinkUtilitiesForm(
    ) {
        // Every matched service goes to this same route with the same fixed bundle values, so the
        // chosen service changes only the message.
        viewModel.navigate(
            Label(
                ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY,
                BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
            )
        )
    }

    private fun displaySinglePageExplanation(serviceValue: Int) {

        // Runs for every nonzero id, including ids that match no branch below.
        setTitle(serviceValue)

        // The service id is the string resource of the service's title
        val serviceName = when (serviceValue) {
            2131890307 -> ServiceDisplay(
                getString(R.string.payment_arrangement_message)
            ) {
                navigateToLinkUtilitiesForm()
            }

            2131890651 -> ServiceDisplay(
                getString(R.string.refund_request_message)
            ) {
                navigateToLinkUtilitiesForm()
            }

            2131887171 -> ServiceDisplay(
                getString(R.string.fee_waiver_message)
            ) {
                navigateToLinkUtilitiesForm()
            }

            2131887242 -> ServiceDisplay(
                getString(R.string.giro_message)
            ) {
                navigateToLinkUtilitiesForm()
            }

            // Both ids share the mailing-address message and action.
            2131891728,
            2131891730 -> ServiceDisplay(
                getString(R.string.update_mailing_address_message)
            ) {
                navigateToLinkUtilitiesForm()
            }

            2131886255 -> ServiceDisplay(
                getString(R.string.appeal_for_water_message)
            ) {
                navigateToLinkUtilitiesForm()
            }

            2131891686 -> ServiceDisplay(
                getString(R.string.u_save_message)
            ) {
                navigateToLinkUtilitiesForm()
            }

            2131891041 -> ServiceDisplay(
                getString(2131891042)
            ) {
                navigateToLinkUtilitiesForm()
            }
            else -> ServiceDisplay()
        }

        // An unmatched id resets the display to the empty default rather than keeping an earlier
        // choice.
        serviceDisplay = serviceName
    }
}
