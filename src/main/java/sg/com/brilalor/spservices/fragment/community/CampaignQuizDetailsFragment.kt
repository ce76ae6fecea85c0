/*
 * Runs a campaign quiz screen. It reads campaign, quest and quiz ids from the fragment arguments,
 * gives them to an activity-scoped view model and asks it to fetch the quiz, then reacts to the
 * view model's one-shot events. Header events fill the title, terms and thumbnail, and result
 * events open a quiz challenge dialog. Other events close the host activity, share a text, fetch
 * again or open the login screen.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.text.parseAsHtml
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.bindText
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentCampaignQuizBinding
import app.dialog.QuizChallengeDialog
import app.event.EventObserver
import app.quiz.QuizChallengeDialogModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.LoginActivity
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.model.campaign.CampaignQuizDetail
import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel

@AndroidEntryPoint
class CampaignQuizDetailsFragment : BaseDataBindingFragment<FragmentCampaignQuizBinding>() {

    override val containerLayoutId = R.layout.fragment_campaign_quiz_details
    /**
     * Scoped to the host activity, so fragments of the same activity that use activityViewModels
     * for this type share one instance and its quizInfo.
     */
    override val viewModel: CampaignQuizDetailsViewModel by activityViewModels()
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun doBindings() {
        super.doBindings()
        // With null arguments nothing is fetched and the activity stays open; only
        // present-but-missing or blank ids close it.
        arguments?.let {
            val campaignId = it.getString("sg.com.brilalor.spservices.CampaignId")
            val questId = it.getString("sg.com.brilalor.spservices.QuestID")
            val quizId = it.getString("sg.com.brilalor.spservices.QuizID")

            if (campaignId.isNullOrBlank() || questId.isNullOrBlank() || quizId.isNullOrBlank()) {
                getBaseActivity()?.let { activity ->
                    activity.finish()
                }
                // Because let is inline, this returns from doBindings itself, so quizInfo is never
                // set and no fetch starts.
                return
            }

            // The ids are stored before fetchQuiz is called, so they are in place when the fetch
            // begins.
            viewModel.quizInfo = CampaignQuizDetail(campaignId, questId, quizId)
            viewModel.fetchQuiz()
        }
    }

    private fun displayResultDialog(model: QuizChallengeDialogModel) {
        getContextForDialog {
            QuizChallengeDialog(it, model).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.faq_menu, menu)
        // getItem takes a position, not a menu id, so this retitles the first item of faq_menu
        // with the HTML-parsed terms link text.
        val helpItem = menu.getItem(HELP_MENU_ITEM_ID)
        helpItem.title = getString(R.string.campaign_tnc_link).parseAsHtml()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_faq) {
            // When campaignModel is null the tap is still reported as handled, but no web view
            // opens.
            viewModel.campaignModel?.let {
                viewModel.navigateToWebView(it.tncUrl, titleId = R.string.FAQ_heading)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The header triple holds the image to load in first, the title in second and the terms in
        // third; a failed image load shows broken_image_wide instead.
        viewModel.headerState.observe(viewLifecycleOwner, EventObserver { model ->
            binding.textViewTitle.bindText(model.second)
            binding.textViewTerms.bindText(model.third)
            Picasso.get()
                .load(model.first)
                .error(R.drawable.broken_image_wide)
                .into(binding.thumbnailImage, null)
        })

        // Each loading event triggers a fresh fetchQuiz.
        viewModel.loading.observe(viewLifecycleOwner, EventObserver {
            viewModel.fetchQuiz()
        })

        viewModel.resultState.observe(viewLifecycleOwner, EventObserver { it ->
            displayResultDialog(it)
        })

        viewModel.snackbarEvent.observe(viewLifecycleOwner, EventObserver {
            getBaseActivity()?.let { activity ->
                activity.finish()
            }
        })

        // The share text combines the app name prefix, the hotline, the Facebook string and a
        // config URL, then goes to the activity's share action.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            getBaseActivity()?.let { activity ->
                val share = getString(
                    R.string.share_message_country_code,
                    viewModel.appNamePrefix,
                    getString(R.string.hotline),
                    getString(R.string.app_facebook),
                    viewModel.appConfigManager.getConfig()
                        .getString("share_socialmedia_urls_feature_cam_06")
                )
                activity.shareText(share)
            }
        })

        // The login screen is opened with the unauthorized-redirect flag off and the login check
        // skipped.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver {
            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", false)
                putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
            }
            startActivity(intent)
        })
    }

    companion object {
        /**
         * A position within the inflated menu, used with Menu.getItem.
         */
        private const val HELP_MENU_ITEM_ID = 0
        const val TAG = "CampaignQuizDetailsFragment"
        /**
         * The bundle keys here must match those doBindings reads; any blank id makes doBindings
         * close the activity.
         */
        fun newInstance(campaignId: String, questId: String, quizId: String): CampaignQuizDetailsFragment {
            val fragment = CampaignQuizDetailsFragment()
            val bundle = Bundle().apply {
                putString("sg.com.brilalor.spservices.CampaignId", campaignId)
                putString("sg.com.brilalor.spservices.QuestID", questId)
                putString("sg.com.brilalor.spservices.QuizID", quizId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
