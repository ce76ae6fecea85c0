package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.analytics.TextContentObserver
import app.event.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.PromocodeChallengeDetailViewModel

/**
 * A promo code quest's details (PROMOCODE): proceeding completes the quest and claims its promo code; when
 * the codes are all given out the server refuses with promo_code_insufficient.
 */
@AndroidEntryPoint
class PromocodeChallengeDetailFragment : Hilt_PromocodeChallengeDetailFragment() {

    companion object {
        fun newInstance(quest: GreenUpQuest, refreshCallback: (() -> Unit)? = null) = PromocodeChallengeDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_QUEST, quest) }
            this.refreshCallback = refreshCallback
        }
    }

    override val viewModel: PromocodeChallengeDetailViewModel by viewModels()

    override fun expectedQuestType(): String = "PROMOCODE"

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.factoryEvent.observe(viewLifecycleOwner, EventObserver<Unit>(handleEvent = { viewModel.proceedCompleteAndClaim() }))
        viewModel.mutablePromoError.observe(viewLifecycleOwner, TextContentObserver(context) { showChallengeResult(it) })
    }
}
