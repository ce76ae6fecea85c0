/*
 * Shows the result of the personality quiz, sets the screen title to the persona's main category
 * and lets the user share a link chosen by that category. Results arrive through
 * personaResultData, and for logged-in users a UserPersonaLoader is started on the IO dispatcher
 * to fetch them. Each result that arrives renames the screen and sends a screen-view event. A
 * uiStateData event finishes the hosting activity.
 */
package sg.com.brilalor.spservices.fragment.persona

import androidx.fragment.app.viewModels
import app.databinding.PersonaResultBinding
import app.event.EventObserver
import app.profile.PersonalityData
import app.viewmodel.coroutines.UserPersonaLoader
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.viewmodel.PersonaResultViewModel
import app.util.ViewUtils

class PersonaResultFragment : Hilt_PersonaResultFragment<PersonaResultBinding>() {
    override val containerLayoutId = R.layout.fragment_persona_result
    override val viewModel: PersonaResultViewModel by viewModels()

    companion object {
        fun newInstance() = PersonaResultFragment()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        with(viewModel) {
            // Each emission, including one replayed when the view is recreated, updates the title
            // and tracking through onPersonaResultReceived.
            personaResultData.observe(viewLifecycleOwner) {
                onPersonaResultReceived(it)
            }

            refreshEventData.observe(viewLifecycleOwner, defaultErrorHandler)
            uiStateData.observe(viewLifecycleOwner, EventObserver {
                activity?.finish()
            })

            // Guests get no load, so no result arrives and the title and result screen view are
            // never set from this fragment.
            if (userProvider.isLoggedIn()) {
                onIO {
                    UserPersonaLoader(viewModel = viewModel).blockingLoad()
                }
            }
        }
    }

    override fun doBindings() {
        super.doBindings()

        with(binding) {
            ViewUtils.setOnClick(primaryButton) {
                viewModel.trackClickEvent("Persona Detail", "Share This Button")
                baseActivity?.let { activity ->
                    val mainCat = viewModel.personaResult.value?.persona?.mainCat
                    // Each known category maps to its own config key for the share URL; a null or
                    // unrecognised category yields an empty URL, which is still formatted into the
                    // message.
                    val rawUrl = when (mainCat) {
                        "Green Advocate" ->
                            viewModel.appConfigManager.getConfig().getShareUrl("share_socialmedia_urls_moment_personality_quiz_green_advocate")

                        "Easy Solution Seeker" ->
                            viewModel.appConfigManager.getConfig().getShareUrl("share_socialmedia_urls_moment_personality_quiz_easy_solution_seeker")

                        "Free Spirit" ->
                            viewModel.appConfigManager.getConfig().getShareUrl("share_socialmedia_urls_moment_personality_quiz_free_spirit")

                        "Value Maximiser" ->
                            viewModel.appConfigManager.getConfig().getShareUrl("share_socialmedia_urls_moment_personality_quiz_value_maximiser")

                        "Conscious Proactive" ->
                            viewModel.appConfigManager.getConfig().getShareUrl("share_socialmedia_urls_moment_personality_quiz_conscious_proactive")

                        else -> ""
                    }
                    activity.shareText(getString(R.string.share_persona_result_format_message, viewModel.appNamePrefix, getString(R.string.share_persona_result_prefix), rawUrl, getString(R.string.share_persona_result_suffix)))
                }
            }
        }

    }

    private fun onPersonaResultReceived(personaResult: PersonalityData?) {
        // A null result is ignored, leaving the previous title and sending no screen view.
        personaResult?.let {
            updateResult(it)
            // The user_personas extra carries the main category, or "guest" when the persona or
            // its category is null.
            viewModel.trackScreenView(
                TrackScreenViewHelper.screenViewBuilder("Profile Quiz Screen - Results", "Profile")
                    .setExtraValues("user_personas", it.persona?.mainCat ?: "guest").build())
        }
    }

    private fun updateResult(personaResult: PersonalityData?) {
        // A missing category formats the title with an empty string, so only the fixed part of the
        // format is shown.
        val mainCat = personaResult?.persona?.mainCat ?: ""
        setTitle(resources.getString(R.string.title_persona_result_format, mainCat))
    }
}
