/*
 * Shows a single quiz for a quest and submits the user's chosen answer. onCreate copies the quest
 * details from the arguments into fields, and onViewCreated wires up the header image, the
 * question list and the submit button. Once the view model is ready, onViewModelInitialized
 * observes its LiveData, passes the fields to it and fetches the quiz, but only when both ids were
 * set. After a submit, a reward event disables the button and requests the user's level. The level
 * event then opens a success dialog whose buttons open MainActivity on a chosen tab.
 */
package sg.com.brilalor.spservices.fragment.community

import app.adapters.QuestionAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.squareup.picasso.Picasso
import app.analytics.TextContentObserver
import app.databinding.ListSectionBinding
import app.dialog.EcoBoardQuizDialog
import app.event.ContentEvent
import app.event.EventObserver
import javax.inject.Inject
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.model.co2.QuestionAnswer
import sg.com.brilalor.spservices.model.community.QuizQuestDetails
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.QuizViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.signals.BooleanEventKey
import app.util.ViewUtils
import app.viewmodel.coroutines.completeAndClaim
import app.viewmodel.coroutines.fetchQuizData

class QuizFragment : Hilt_QuizFragment<ListSectionBinding>() {

    private var assetId: String? = null
    /**
     * Kept across view recreations; onViewCreated creates it only when still null.
     */
    private var surveyAdapter : QuestionAdapter? = null
    /**
     * questId, quizId and status are assigned together in onCreate, and only when both ids are
     * non-blank, so code outside the guarded observers checks isInitialized first.
     */
    private lateinit var questId: String
    private lateinit var quizId: String
    private lateinit var status: String
    private var questType: String? = null


    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    override val viewModel: QuizViewModel by viewModels()

    /**
     * The attach flag is ignored, so the layout is never attached here, and the root cast throws
     * if fragment_quiz's root is not a ConstraintLayout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ListSectionBinding
        get() = { layoutInflater, viewGroup, _ ->
            val view = layoutInflater.inflate(R.layout.fragment_quiz, viewGroup, false)
            // Required children are looked up in order; the first missing one is reported by its id.
            var missingId = R.id.buttonSubmitCta
            val bound = run bind@{
                // missingId is advanced just before each lookup, so when a lookup returns null it
                // still holds that view's id; if the header is absent, the message names
                // quizImageViewHeader.
                val button = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonSubmitCta)
                    ?: return@bind null
                missingId = R.id.quizImageViewHeader
                val header = ViewBindings.findChildViewById<ImageView>(view, R.id.quizImageViewHeader)
                    ?: return@bind null
                missingId = R.id.quizTextViewTitle
                val title = ViewBindings.findChildViewById<SpTextView>(view, R.id.quizTextViewTitle)
                    ?: return@bind null
                missingId = R.id.recyclerViewQuizQuestions
                val questions = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewQuizQuestions)
                    ?: return@bind null
                missingId = R.id.textViewDesc
                val description = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewDesc)
                    ?: return@bind null
                ListSectionBinding(
                    view as ConstraintLayout,
                    button,
                    header,
                    title,
                    questions,
                    description,
                )
            }
            bound ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The outer let yields null not only when the bundle or parcelable is missing but also
        // when either id is blank, because the inner let then returns null; all three cases show
        // the generic error dialog.
        arguments?.getParcelable<QuizQuestDetails>(ARG_QUIZ_QUEST_DETAILS)?.let { arguments ->
            val argumentsSyncId =
                if (arguments.questId.isNullOrBlank().not() && arguments.quizId.isNullOrBlank()
                        .not()
                )
                    arguments
                else
                    null
            argumentsSyncId?.let {
                questId = it.questId
                quizId = it.quizId
                assetId = it.assetId
                status = it.status
                questType = it.questType
            }
        } ?: run {
            showDialog(
                title = getString(R.string.error),
                message = getString(R.string.generic_error),
                positiveText = getString(R.string.ok),
            )
        }
        setTitle(R.string.title_community_greenwall_quiz)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (surveyAdapter == null) {
            surveyAdapter = QuestionAdapter(R.layout.item_greenwall_select_question)
        }
        // Guarded because status stays unassigned when the arguments were rejected.
        if (::status.isInitialized && status == "COMPLETED") {
            binding.actionButton.text = getString(R.string.completed_quiz)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = surveyAdapter
        // A null or blank assetId shows the placeholder directly, and Picasso shows the same
        // drawable if the versioned URL fails to load.
        assetId?.takeIf { !it.isBlank() }?.let {
            Picasso.get()
                .load(assetUrlBuilder.getVersionedUrl(it, "quizheader"))
                .error(R.drawable.broken_image_wide)
                .into(binding.iconView, null)
        } ?: run {
            binding.iconView.setImageResource(R.drawable.broken_image_wide)
        }

        binding.actionButton.also {
            ViewUtils.setOnClick(it) {
                viewModel.trackClickEvent(
                    EVENT_CATEGORY,
                    "Submit Button",
                    ANALYTICS_EXTRA_ID to questId
                )
                // Collects the stored answer for every question in list order; the adapter's
                // answerChangedListener fills these through quiz.updateAnswer.
                val categories = viewModel.quiz.getAllQuestions().map {
                    viewModel.quiz.getAnswer(it.id)
                }
                // Only the first answer of the first question is submitted.
                val selectedAnswer =
                    categories.firstOrNull()?.value?.takeIf { it.isNotEmpty() }?.get(0)
                // For questions [q1, q2] where q1 holds ["b", "c"], "b" is sent; nothing is sent
                // when q1 has no answer or the view model's quizId or questionId is blank.
                if (selectedAnswer != null && viewModel.quizId.isNullOrBlank().not() && viewModel.questionId.isNullOrBlank()
                        .not()
                ) {
                    viewModel.onIO { viewModel.completeAndClaim(selectedAnswer) }
                }
            }

        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // With rejected arguments no observers are registered and no quiz is fetched, so the
        // screen stays empty.
        if (::questId.isInitialized && ::quizId.isInitialized) {
            viewModel.submitEnabled.observe(viewLifecycleOwner) { onButtonEnabledChanged(it) }
            viewModel.mutableQuestions.observe(viewLifecycleOwner) { onQuestionsChanged(it) }
            viewModel.mutableQuestionsWithId.observe(viewLifecycleOwner) { onAnswersChanged(it) }
            // The event content carries string resource ids in first, second and fourth, and the
            // second one is also logged as the failure message; third is passed to the dialog
            // unchanged.
            viewModel.answerResult.observe(viewLifecycleOwner, EventObserver { it ->
                trackError(getString(it.second))
                showDialog(
                    getString(it.first),
                    getString(it.second),
                    it.third,
                    getString(it.fourth)
                )
            })
            viewModel.navigation.observe( viewLifecycleOwner, TextContentObserver(context) { error ->
                    showDefaultErrorDialog(error)
            } )
            // A successful claim marks the quiz completed on screen and asks for the updated
            // level, and the level event opens the success dialog.
            viewModel.rewardResult.observe(viewLifecycleOwner, EventObserver {
                viewModel.trackSuccessResultEvent( EVENT_CATEGORY, ANALYTICS_EXTRA_ID to questId )
                viewModel.fetchUpdatedUserLevel()
                binding.actionButton.text = getString(R.string.completed_quiz)
                binding.actionButton.isEnabled = false
            })
            viewModel.plantLevel.observe(viewLifecycleOwner, EventObserver {
                // Reads the latest reward event's content for the leaf count, so no dialog appears
                // when no reward has been received.
                viewModel.rewardResult.value?.content?.let { showSuccessDialog(it.first) }
            })
            // The view model's quizId, questionId, questionText and selectedAnswerId take questId,
            // quizId, status and questType in that order; the submit guard checks the first two.
            viewModel.quizId = questId
            viewModel.questionId = quizId
            viewModel.questionText = status
            viewModel.selectedAnswerId = questType
            viewModel.onMain { viewModel.fetchQuizData(quizId) }
        }
    }

    /**
     * Uses validateQuestId because this can be built even when the arguments were rejected.
     */
    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.screenViewBuilder("Greenwall Quiz Screen", "GreenUP")
            .setExtraValues(ANALYTICS_EXTRA_ID, validateQuestId())
            .build()

    private fun onButtonEnabledChanged(enabled: Boolean) {
        // The button stays disabled unless the quest is "ACTIVE", whatever the view model reports.
        binding.actionButton.isEnabled =  enabled && status == "ACTIVE"
    }

    /**
     * Rebuilds the whole adapter list on each emission, pairing each question with its saved
     * answers or an empty list, and re-attaches the listener that writes selections back to the
     * quiz.
     */
    private fun onQuestionsChanged(questions: List<Question>) {
        val list = questions.map {
            val answers: List<String> = viewModel.quiz.getAnswer(it.id)?.value ?: ArrayList()
            QuestionAnswer(it, answers)
        }
        surveyAdapter?.apply {
            this.questions.clear()
            this.questions.addAll(list)
            notifyDataSetChanged()
        }
        surveyAdapter?.answerChangedListener = { question, answer ->
            viewModel.quiz.updateAnswer(question, answer)
        }
    }

    /**
     * Every question receives the answers stored under the single id in result.second, and all
     * rows are disabled; for ([q1, q2], "x") both rows show the answers of "x".
     */
    private fun onAnswersChanged(result: Pair<List<Question>, String> ) {
        val list = result.first.map {
            val answers: List<String> = viewModel.quiz.getAnswer(result.second)?.value ?: ArrayList()
            QuestionAnswer(it, answers, disable = true)
        }
        surveyAdapter?.apply {
            this.questions.clear()
            this.questions.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Shows the count with a plus sign (5 leaves becomes "+5"); the first callback opens the
     * charts and the second finishes the quiz.
     */
    private fun showSuccessDialog(leaves: Int) {
        viewModel.trackScreenView(
            "Greenwall Quiz Success Screen", "GreenUP",
            ANALYTICS_EXTRA_ID to questId
        )
        getContextForDialog { context ->
            EcoBoardQuizDialog(context,
                "+$leaves",
                {
                    navigateToCharts(context)
                },
                {
                    navigateFinishedQuiz()
                }
            ).show()
        }
    }

    /**
     * Returns RESULT_OK to the caller, closes the host activity and reopens MainActivity on the
     * GreenUP tab, clearing activities above it.
     */
    private fun navigateFinishedQuiz() {
        baseActivity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
            startActivity(
                Intent()
                    .setClass(it, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(
                        "sg.com.brilalor.spservices.StartTab",
                        R.id.action_greenup
                    )
            )
        }
    }

    /**
     * Unlike navigateFinishedQuiz, this leaves the host activity open and does not clear the task.
     */
    private fun navigateToCharts(context: Context) {

        viewModel.trackClickEvent(
            EVENT_CATEGORY_QUIZ_SUCCESS,
            "${getString(R.string.eco_board_home_explore_charts)} Button",
            ANALYTICS_EXTRA_ID to questId
        )
        baseActivity?.let {
            it.startActivity(
                Intent()
                    .setClass(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(
                        "sg.com.brilalor.spservices.StartTab",
                        R.id.action_home
                    )
            )
        }
        // Posted whether or not an activity was available to start.
        BooleanEventKey.postValue(ContentEvent(true))
    }

    private fun trackError(message: String) {
        viewModel.trackFailureResultEvent(EVENT_CATEGORY,
            ANALYTICS_EXTRA_ID to questId,
            "error_message" to message
        )
    }

    /**
     * Returns an empty string when the arguments never set questId.
     */
    private fun validateQuestId() = if (::questId.isInitialized) questId else ""

    companion object {
        const val EVENT_CATEGORY_QUIZ_SUCCESS = "Greenwall Quiz Success"
        private const val EVENT_CATEGORY = "Greenwall Quiz"
        private const val ARG_QUIZ_QUEST_DETAILS = "arg_quiz_quest_details"
        private const val ANALYTICS_EXTRA_ID = "challenge_id"

        /**
         * Stores the details under the key that onCreate reads back.
         */
        fun newInstance(quizQuestDetails: QuizQuestDetails) =
            QuizFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_QUIZ_QUEST_DETAILS, quizQuestDetails)
                }
            }
    }
}
