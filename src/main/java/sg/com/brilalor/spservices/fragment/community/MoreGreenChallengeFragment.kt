/*
 * Shows the green-up challenges in a grid-spaced recycler view and opens a quest screen whenever
 * the shared view model emits a selected challenge. The quest screen is launched for a result. An
 * OK result refetches the challenges and sets a flag, so the next back press finishes the host
 * activity with RESULT_OK and passes the change back to whoever opened it.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.activityViewModels
import app.contract.RouteForResultContract
import app.databinding.MoreGreenChallengeBinding
import app.event.EventObserver
import java.util.HashMap
import app.model.ParamMaps
import app.model.RouteRequest
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModel
import app.ui.GridSpacingItemDecoration

class MoreGreenChallengeFragment : Hilt_MoreGreenChallengeFragment<MoreGreenChallengeBinding>() {

    override val containerLayoutId = R.layout.fragment_more_green_challenge
    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    override val viewModel: MoreGreenChallengeViewModel by activityViewModels()
    /**
     * Becomes true after any quest screen returns OK and is never reset, so every later back press
     * takes the finishing path.
     */
    private var isRefreshGreenUpLevel = false
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    private val questActivityResult = registerForActivityResult(RouteForResultContract()) {
        handleQuestActivityResult(it)
    }

    private fun handleQuestActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.fetchChallenges()
            isRefreshGreenUpLevel = true
        }
    }

    /**
     * The quest travels twice: as a Parcelable under the Quest key and as its id string under the
     * QuestID URL parameter. The last two ParamMaps arguments stay null.
     */
    private fun gotoQuestDetails(quest: GreenUpQuest) {
        val urlParameters: HashMap<String, String> = HashMap()
        val dataMap: HashMap<String, Parcelable> = HashMap()
        dataMap["sg.com.brilalor.spservices.Quest"] = quest
        urlParameters["sg.com.brilalor.spservices.QuestID"] = quest.id

        val params = ParamMaps(urlParameters, dataMap, null, null)
        questActivityResult.launch(RouteRequest(ScreenRoutes.GREEN_UP_QUEST, params))
    }

    /**
     * After a refresh this returns true even when the fragment has no activity, in which case
     * nothing is finished. Otherwise the base class decides.
     */
    override fun onInterceptBackPress(): Boolean {
        return if (isRefreshGreenUpLevel) {
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
            true
        } else {
            super.onInterceptBackPress()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.green_up_challenges)
        with(binding.recyclerView) {
            setHasFixedSize(true)
            val itemDecoration = GridSpacingItemDecoration(
                resources.getDimension(R.dimen.horizontal_margin_small).toInt()
            )
            addItemDecoration(itemDecoration)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Tied to viewLifecycleOwner so the observer is dropped when the view is destroyed and
        // re-added when a new view is created.
        viewModel.selectedChallenge.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
    }

    companion object {

        fun getInstance() = MoreGreenChallengeFragment()
    }

}
