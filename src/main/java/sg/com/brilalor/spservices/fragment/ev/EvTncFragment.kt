/*
 * Shows the EV terms and conditions screen and accepts the terms for the logged-in user.
 * doBindings wires three clause checkboxes, a "here" link in the first clause and the submit
 * button, while onViewModelInitialized attaches the observers. Each checkbox reports its id and
 * state to the shared view model, and its allClausesChecked events turn the submit button on or
 * off. Submit takes one of two paths. A user with EVA scope caches the terms version and hands
 * errorMessage to installFactory. Any other logged-in user starts EVA account provisioning through
 * the repository. Any errorMessage event then finishes the activity with RESULT_OK.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.EvTncBinding
import app.databinding.ViewModelFactories.installFactory
import app.event.EventObserver
import app.repository.ResourceCallback
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.EvTncViewModel
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class EvTncFragment : Hilt_EvTncFragment<EvTncBinding>() {

    companion object {
        private const val GUEST = "guest"

        fun newInstance(): EvTncFragment {
            return EvTncFragment()
        }
    }

    /**
     * activityViewModels scopes the view model to the host activity, so its state outlives this
     * fragment's view.
     */
    override val viewModel by activityViewModels<EvTncViewModel>()

    // The inflated view is never attached to the container here.
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> EvTncBinding =
        { inflater, container, _ -> EvTncBinding.inflate(inflater, container, false) }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.ev_terms_and_condition_title)
        // A tap on the link tracks the click, then opens a web view at the URL stored in
        // preferences under "urls_tnc_eva", titled like this screen.
        val linkHere = object : SpanUtils.ClickableLinkSpan() {
            override fun onClick(widget: View) {
                viewModel.trackClickEvent("EV Terms and Conditions", "Terms and Conditions Button")
                viewModel.navigateToWebView(
                    viewModel.vmInjectionWrapper.appConfigManager.preferences.readString("urls_tnc_eva"),
                    titleId = R.string.ev_terms_and_condition_title
                )
            }
        }
        // The word "here" in the clause text is paired with linkHere.
        val links = ArrayList<Pair<String, SpanUtils.ClickableLinkSpan?>>().apply {
            add(Pair("here", linkHere))
        }

        val tncClauseSpanned = SpanUtils.applyLinkSpans(
            requireContext(),
            getString(R.string.ev_tnc_clause_1),
            links,
            R.color.turquoise_blue,
            null
        )
        binding.checkboxTncClause1.text = tncClauseSpanned
        // Without LinkMovementMethod the TextView does not pass touches to the span, so
        // linkHere.onClick would never run.
        binding.checkboxTncClause1.movementMethod = LinkMovementMethod.getInstance()
        // Each listener passes its own view id with the new state, so the view model can tell the
        // three clauses apart.
        binding.checkboxTncClause1.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onClauseChecked(R.id.checkboxTncClause1, isChecked)
        }
        binding.checkboxTncClause2.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onClauseChecked(R.id.checkboxTncClause2, isChecked)
        }
        binding.checkboxTncClause3.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onClauseChecked(R.id.checkboxTncClause3, isChecked)
        }
        binding.buttonSubmit.setOnClick {
            // The button is disabled at once so a second tap cannot start another submission, and
            // only a later allClausesChecked event turns it back on.
            binding.buttonSubmit.isEnabled = false
            onSubmitClicked()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.tncNavigationEvents.observe(viewLifecycleOwner, defaultErrorHandler)
        // The payload is the enabled state itself: true enables submit and false disables it.
        viewModel.allClausesChecked.observe(viewLifecycleOwner, EventObserver { enable ->
            binding.buttonSubmit.isEnabled = enable
        })
        // The event's content is ignored, so any emission is treated as a successful acceptance.
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            onTncAccepted()
        })
    }

    private fun onSubmitClicked() {
        viewModel.apply {
            trackClickEvent("EV Terms and Conditions", "Continue Button")
            // If no user is logged in, the tap does nothing after the click is tracked.
            userProvider.loggedInUser.value.let {
                if (it != null) {
                    if (it.hasEvaScope()) {
                        cacheTncVersion()
                        installFactory(errorMessage)
                    } else {
                        // Provision an EVA account before the terms can be accepted.
                        val repository = tncRepository
                        // The resource is set to loading before the call is queued, and
                        // ResourceCallback then posts the call's outcome into the same repository.
                        repository.tncResource.setValue(Resource.loading())
                        repository.api.provisionEvaAccount().enqueue(ResourceCallback(repository))
                    }
                }
            }

        }

    }

    private fun onTncAccepted() {
        viewModel.trackCustomResultEvent("Result", "EV Terms and Conditions", "Success")
        // Both calls go through activity?, so if the fragment is detached no result is set and
        // nothing finishes.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewData.Builder()
            .setScreenName("EV Terms and Conditions Screen")
            .setContentCategory("Electric Vehicle")
            .setExtraValues(
                    "eva_user",
                    GUEST
            )
            .setExtraValues(
                    "eva_user",
                    viewModel.getUserType()
            )
            .setExtraValues(
                    "eva_subscription",
                    viewModel.getUserId()
            )
            .build()
    }
}
