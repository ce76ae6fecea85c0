/*
 * Shows the persona survey in a list and posts the collected answers. Once the view model is
 * ready, observers are attached to its LiveData and the survey is fetched; showSurvey then stores
 * it and fills the adapter. SurveyListener callbacks write each answer into answers, keyed by
 * numeric question id. Submit wraps those answers with the survey's origin code and type and runs
 * PostSurveyAnswerJob; forwardAnswerResponse and forwardAnswersSubmit both finish the host
 * activity.
 */
package sg.com.brilalor.spservices.fragment.persona

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPersonaSurveyBinding
import app.util.ViewUtils
import app.viewmodel.coroutines.PostSurveyAnswerJob
import app.viewmodel.coroutines.getPersonaSurvey
import okhttp3.ResponseBody
import persona.survey.ui.SurveyAdapter
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswer
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswerResponse
import sg.com.brilalor.spservices.viewmodel.PersonaViewModel

/**
 * The GreenUP persona survey (ScreenRoutes.PERSONA_SURVEY_ACTIVITY), opened from the persona quest's
 * "Take the survey". Each answer is kept by its question id; submitting sends them all, and the
 * quest detail refetches the quest when it shows again.
 */
class PersonaSurveyFragment : Hilt_PersonaSurveyFragment<FragmentPersonaSurveyBinding>(),
    SurveyAdapter.SurveyListener {

    /**
     * Scoped to this fragment; the base class's getDefaultViewModelProviderFactory lets Hilt build
     * it.
     */
    override val viewModel: PersonaViewModel by viewModels()

    /**
     * The attach flag is ignored and false is always passed, leaving the fragment manager to add
     * the view.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPersonaSurveyBinding =
        { inflater, container, _ -> FragmentPersonaSurveyBinding.inflate(inflater, container, false) }

    private val surveyAdapter = SurveyAdapter(this)

    /**
     * Keyed by the question id parsed to Int, so ids that are not integers are dropped and answers
     * stay ordered by ascending id; a new answer for the same id replaces the old one.
     */
    private val answers = sortedMapOf<Int, Map<String, String>>()

    /**
     * Null until the first survey arrives, so the submit button does nothing before then.
     */
    private var survey: PersonaSurvey? = null

    companion object {
        // The survey the persona quest asks (origin_code of the survey).
        const val SURVEY_ID = "PERSONA-SURVEY-1"
        const val ORG_ID = ""

        fun newInstance() = PersonaSurveyFragment()

        @JvmStatic
        fun forwardSurveyUpdate(fragment: PersonaSurveyFragment, survey: PersonaSurvey) = fragment.showSurvey(survey)

        @JvmStatic
        fun forwardAnswerResponse(fragment: PersonaSurveyFragment, response: PersonaSurveyAnswerResponse) {
            fragment.activity?.finish()
        }

        @JvmStatic
        fun forwardAnswersSubmit(fragment: PersonaSurveyFragment, body: ResponseBody) {
            fragment.activity?.finish()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        with(viewModel) {
            // Tied to the view lifecycle, so these observers stop when the view is destroyed.
            survey.observe(viewLifecycleOwner, PersonaSurveyObserver(this@PersonaSurveyFragment, 0))
            surveyAnswerResponse.observe(viewLifecycleOwner, PersonaSurveyObserver(this@PersonaSurveyFragment, 1))
            responseBody.observe(viewLifecycleOwner, PersonaSurveyObserver(this@PersonaSurveyFragment, 2))
            submitEvent.observe(viewLifecycleOwner, defaultErrorHandler)
            errorEvent.observe(viewLifecycleOwner, defaultErrorHandler)

            onIO {
                getPersonaSurvey(SURVEY_ID, ORG_ID)
            }
        }
    }

    override fun doBindings() {
        super.doBindings()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = surveyAdapter
        ViewUtils.setOnClick(binding.buttonSubmit) {
            survey?.let {
                val answer = PersonaSurveyAnswer(it.originCode, it.originType, PersonaSurveyAnswer.Answers(answers))
                viewModel.onIO {
                    PostSurveyAnswerJob(viewModel, answer).run()
                }
            }
        }
    }

    private fun showSurvey(survey: PersonaSurvey) {
        this.survey = survey
        // Missing data or questions give an empty list, and a null title leaves the current title
        // as it was.
        survey.data?.title?.let { setTitle(it) }
        surveyAdapter.items = survey.data?.questions ?: emptyList()
        // The whole list is replaced, so the adapter is told everything changed.
        surveyAdapter.notifyDataSetChanged()
    }

    private fun keep(question: PersonaSurvey.Questions.Question, answer: Map<String, String>) {
        // Stores its own copy of the answer map, not the caller's instance.
        question.id?.toIntOrNull()?.let { answers[it] = HashMap(answer) }
    }

    override fun selectGender(question: PersonaSurvey.Questions.Question, gender: Map<String, String>) =
        keep(question, gender)

    override fun selectRating(id: String, rating: Map<String, String>) {
        // Same storage rule as keep, but with the id passed in rather than read from a question.
        id.toIntOrNull()?.let { answers[it] = HashMap(rating) }
    }

    /**
     * Uses min as an index into options and stores max as the value under that option's answerKey,
     * merged into the question's existing answer. For example, id 4, existing {a=1},
     * options[1].answerKey b, min 1 and max 3 give answers[4] = {a=1, b=3}. An index with no
     * option stores nothing.
     */
    override fun selectCounter(question: PersonaSurvey.Questions.Question, max: Int, min: Int) {
        val key = question.options?.getOrNull(min)?.answerKey ?: return
        keep(question, (answers[question.id?.toIntOrNull()] ?: emptyMap()) + (key to max.toString()))
    }

    // The choosers of the single-select, multi-select and birth-year questions are not written
    // (the served survey has none of these types).
    override fun selectSingleSelect(question: PersonaSurvey.Questions.Question, title: TextView) = Unit

    override fun selectMultiSelect(question: PersonaSurvey.Questions.Question, view1: TextView, view2: TextView, index: Int) = Unit

    override fun selectMultiSelectCheckbox(question: PersonaSurvey.Questions.Question, checkbox: CheckBox) = Unit

    override fun selectBirthYear(question: PersonaSurvey.Questions.Question, title: TextView) = Unit
}
