/*
 * Chooses between a sponsor quiz-challenge screen and the quiz screen, based on the completion
 * state held in the view model.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import javax.inject.Inject
import sg.com.brilalor.spservices.extension.lifecycle.FactoryViewModelLazy
import sg.com.brilalor.spservices.fragment.community.QuizChallengeFragmentFactory
import sg.com.brilalor.spservices.fragment.quiz.QuizFragment
import sg.com.brilalor.spservices.viewmodel.QuizChallengeViewModel
import sg.com.brilalor.spservices.viewmodel.ViewModelFactory

class QuizChallengeActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built lazily on first access through viewModelFactory, so the injected factory must be set
     * before the view model is first read.
     */
    private val viewModel: QuizChallengeViewModel by FactoryViewModelLazy(
        QuizChallengeViewModel::class,
        { viewModelStore },
        { viewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {

            // The challenge shows only when hasCompletedQuiz is exactly false; a null value falls
            // through to QuizFragment, the same as true.
            if (viewModel.hasCompletedQuiz.value?.not() == true)
                showFragment(
                    QuizChallengeFragmentFactory.create(viewModel.sponsorKey, viewModel.sponsorName)
                )
            else
                showFragment(QuizFragment())
        }
    }
}
