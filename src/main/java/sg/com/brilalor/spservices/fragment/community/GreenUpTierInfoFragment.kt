/*
 * Lists every tier from CommunityLevelsViewModel in one scrolling Compose column once the view
 * model's plant data arrives. onViewModelInitialized first observes errors and plant events, then
 * calls loadData(false). Each plant event redraws the column from viewModel.tiers, using the
 * event's currentPosition as the index of the user's tier. The tier level passed to newInstance
 * decides which tier name is bold.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.databinding.GreenUpTierInfoBinding
import app.event.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.PlantAdapterData
import sg.com.brilalor.spservices.viewmodel.CommunityLevelsViewModel

/**
 * GreenUP's tiers (GreenUpLandingActivity's screen 2, opened from a plant card of the levels): each
 * tier with the leaves it starts from and its description, the user's own tier marked, the tapped
 * tier (its level, -1 for the user's own) in bold.
 */
@AndroidEntryPoint
class GreenUpTierInfoFragment : Hilt_GreenUpTierInfoFragment<GreenUpTierInfoBinding>() {

    override val viewModel: CommunityLevelsViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_greenup_tier_info

    override fun onStart() {
        super.onStart()
        setTitle(R.string.greenup_title)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.errorEventsLiveData.observe(viewLifecycleOwner, defaultErrorHandler)
        // The levels' own load: the tiers and the user's green account, then the plants.
        viewModel.plantsStateLiveData.observe(viewLifecycleOwner, EventObserver<PlantAdapterData> { data ->
            showTiers(data.currentPosition)
        })
        viewModel.loadData(false)
    }

    private fun showTiers(userPosition: Int) {
        val tiers = viewModel.tiers
        // A missing bundle and a missing key both give -1, which stands for the user's own tier.
        val tierLevel = arguments?.getInt(ARG_TIER_LEVEL, -1) ?: -1
        // A non-negative level wins: 2 bolds the tier whose level is 2. With -1 and a userPosition
        // of 1, the level of tiers[1] is used, and an out-of-range position yields null.
        val selectedLevel = if (tierLevel >= 0) tierLevel else tiers.getOrNull(userPosition)?.level
        (binding.root as ComposeView).setContent {
            // The binding's root must be a ComposeView. Its whole content is replaced on each
            // plant event, and the column scrolls vertically inside 16 dp of padding.
            Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                tiers.forEachIndexed { index, tier ->
                    Text(
                        tier.name.orEmpty(),
                        fontWeight = if (tier.level == selectedLevel) FontWeight.Bold else FontWeight.Normal
                    )
                    // The your-level label follows only the tier at userPosition, matched by list
                    // index and not by level.
                    if (index == userPosition) {
                        Text(stringResource(R.string.greenup_tier_info_your_level))
                    }
                    // A tier with no starting point shows 0 leaves.
                    Text(stringResource(R.string.greenup_tier_info_leaves, tier.levelStartingPoint ?: 0))
                    Text(tier.description.orEmpty())
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }

    companion object {
        private const val ARG_TIER_LEVEL = "arg_tier_level"

        fun newInstance(tierLevel: Int) = GreenUpTierInfoFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TIER_LEVEL, tierLevel)
            }
        }
    }
}
