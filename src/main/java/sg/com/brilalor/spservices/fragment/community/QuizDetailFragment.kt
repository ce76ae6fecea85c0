/*
 * Detail screen for quiz quests. onCreate copies the deep-link and has-scanned flags from the
 * arguments into fields, and onViewModelInitialized hands them to the view model and subscribes to
 * three streams. Status codes open login or the QR scanner, quiz details open QuizFragment, and
 * messages show a fixed error dialog. setQuest wires the button to open the quiz directly and
 * picks its label from the quest status. A claim-success action finishes the activity when the
 * screen came from a deep link.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.analytics.TextContentObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.LoginActivity
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.QuizQuestDetails
import sg.com.brilalor.spservices.viewmodel.QuizDetailViewModel

@AndroidEntryPoint
class QuizDetailFragment : Hilt_QuizDetailFragment() {

    companion object {
        fun newInstance(
            quest: GreenUpQuest,
            fromDeepLink: Boolean,
            hasScanned: Boolean,
            stayInDetails: Boolean = false
        ) = QuizDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_QUEST, quest)
                putBoolean(ARG_FROM_DEEP_LINK, fromDeepLink)
                putBoolean(ARG_HAS_SCANNED, hasScanned)
                // This literal key must match the one read in onViewCreated.
                putBoolean("arg_stay_in_details", stayInDetails)
            }
        }

        private const val ARG_FROM_DEEP_LINK = "arg_from_deep_link"
        private const val ARG_HAS_SCANNED = "arg_has_scanned"
        private const val ARG_QUEST = "arg_quest"
        /**
         * Tags the login result requested by startActivityForResult below.
         */
        private const val REQUEST_CODE = 99
    }

    override val viewModel by viewModels<QuizDetailViewModel>()
    private var fromDeepLink = false
    private var hasScanned = false

    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean yields false for a missing key, and the elvis covers a null bundle, so both
        // fields default to false.
        fromDeepLink = arguments?.getBoolean(ARG_FROM_DEEP_LINK) ?: false
        hasScanned = arguments?.getBoolean(ARG_HAS_SCANNED) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getBoolean("arg_stay_in_details")?.let {
            // Only forces the view model to be created; the flag is not applied here.
            viewModel
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.fromDeepLink = fromDeepLink
        // The has-scanned flag is passed on as the view model's refreshing state.
        viewModel.isRefreshing = hasScanned
        viewModel.statusCode.observe(
            this, EventObserver { it ->
                when (it) {
                    1 -> startActivityForResult(
                        Intent(context, LoginActivity::class.java).apply {
                            putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
                        }, REQUEST_CODE
                    )
                    2 -> QuestScanQRFragment.newInstance(R.string.green_up_camera_focus_pregnancy)
                        .apply {
                            // Sets this fragment as the scanner's listener, so scan results and
                            // dismissal come back here.
                            listener = this@QuizDetailFragment
                            this@QuizDetailFragment.navigateTo(this)
                        }
                }

            }
        )
        viewModel.questDetails.observe(this, EventObserver { it ->
            viewModel.isSharing = it.stayInDetail
            navigateTo(QuizFragment.newInstance(it))
        })
        viewModel.message.observe(
            this, TextContentObserver(
                context
            ) {
                // The observed text content is not used; the dialog always shows the same title,
                // message and icon.
                showDialog(
                    title = getString(R.string.green_up_challenge_something_is_wrong),
                    message = getString(R.string.green_up_challenge_scan_msg),
                    icon = R.drawable.ic_fail_add_card,
                    positiveText = getString(R.string.ok)
                )
            }
        )
    }

    override fun handleClaimSuccessCta() {
        // When opened from a deep link, the whole hosting activity closes instead of running the
        // base behaviour.
        if (fromDeepLink) {
            activity?.finish()
        } else {
            super.handleClaimSuccessCta()
        }
    }

    override fun expectedQuestType() = "QUIZ"

    override fun setQuest(quest: GreenUpQuest) {
        super.setQuest(quest)
        // A null status is sent as "ACTIVE", so the quiz opens as active when the quest carries no
        // status.
        setFrequencyButtonClickEvent {
            navigateTo(
                fragment = QuizFragment.newInstance(
                    QuizQuestDetails(
                        quizId = quest.quizId,
                        questId = quest.id,
                        assetId = quest.assetId,
                        status = quest.status ?: "ACTIVE",
                        fromDeepLink = fromDeepLink,
                        questType = quest.type
                    ),
                )
            )
        }
        // Only the exact string "ACTIVE" gets the start label; any other status, null included,
        // gets the completed label in mint colour.
        if (quest.status == "ACTIVE") {
            setCtaButtonLabel(R.string.green_up_challenge_button_pregnant)
        } else {
            setFrequencyButton(R.string.green_up_challenge_completed, 0, R.color.chart_mint)
        }
    }
}
