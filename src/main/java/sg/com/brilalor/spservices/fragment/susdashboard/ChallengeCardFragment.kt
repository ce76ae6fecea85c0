/*
 * Shows a challenge card whose quest comes from a view model shared with the host activity, loaded
 * for the placement type given in the arguments bundle. onViewCreated reads the placement type,
 * and onStart and onRefresh then load the quest. Each quest the view model emits is first reported
 * to the optional callback. A non-null quest then opens the details screen, and a null quest goes
 * to the landing screen. A RESULT_OK from the details screen loads the quest again.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import app.analytics.ScreenRoutes
import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.InfoBinding
import app.event.EventObserver
import app.contract.RouteForResultContract
import app.model.Label
import app.model.ParamMaps
import app.model.RouteRequest
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.interfaces.RefreshListener
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexChallengeViewModel

@AndroidEntryPoint
class ChallengeCardFragment : Hilt_ChallengeCardFragment<InfoBinding>(), RefreshListener {
    companion object {
        const val TAG = "ChallengeCardFragment"
        private const val ARG_PLACEMENT_TYPE = "arg_placement_type"

        /**
         * Only the placement type goes into the arguments bundle, while the callback is kept in
         * this instance's field.
         */
        fun getInstance(
            placementType: String,
            onClickChallengesCallback: ((challengeName: String) -> Unit)? = null
        ): ChallengeCardFragment {
            val fragment = ChallengeCardFragment()
            fragment.onClickChallengesCallback = onClickChallengesCallback
            fragment.arguments = Bundle().apply {
                putString(ARG_PLACEMENT_TYPE, placementType)
            }
            return fragment
        }
    }

    private lateinit var placementType: String
    private var onClickChallengesCallback: ((challengeName: String) -> Unit)? = null
    /**
     * Scoped to the activity, so fragments in the same activity that request this type share one
     * instance and its quest data.
     */
    override val viewModel: RenteBexChallengeViewModel by activityViewModels()

    override fun onRefresh() {
        viewModel.loadQuest(placementType)
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onViewCreated in the lifecycle, so placementType has already been read
        // when this runs.
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the placement type is missing, the host activity is finished instead.
        arguments?.getString(ARG_PLACEMENT_TYPE)?.let {
            placementType = it
        } ?: baseActivity?.finish()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.quest.observe(
            viewLifecycleOwner,
            EventObserver { quest ->
                onClickChallengesCallback?.invoke(quest?.name ?: "")
                if (quest != null) {
                    val stringExtras = HashMap<String, String>()
                    val parcelableExtras = HashMap<String, Parcelable>()
                    // The details screen gets the whole quest as a parcelable and its id as a
                    // separate string extra.
                    parcelableExtras["sg.com.brilalor.spservices.Quest"] = quest
                    stringExtras["sg.com.brilalor.spservices.QuestID"] = quest.id
                    questActivityResult.launch(
                        RouteRequest(
                            ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY,
                            ParamMaps(stringExtras, parcelableExtras, null, null)
                        )
                    )
                } else {
                    baseActivity?.navigateTo(Label(ScreenRoutes.GREEN_UP_LANDING_ACTIVITY))
                }
            }
        )
    }

    /**
     * Registered while the fragment is being constructed, which is before it reaches the started
     * state as registration requires. Any result other than RESULT_OK leaves the quest as it is.
     */
    private val questActivityResult: ActivityResultLauncher<RouteRequest> =
        registerForActivityResult(RouteForResultContract()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadQuest(placementType)
            }
        }

    override val containerLayoutId = R.layout.fragment_green_goals_challenge_card

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
