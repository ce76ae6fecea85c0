package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rewards.ClaimedRewardsAdapter
import dagger.hilt.android.AndroidEntryPoint
import rewarditems.AdvocadoRewardItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.community.TaltaniaVoucherFragment
import sg.com.brilalor.spservices.viewmodel.ev.EvTaltaniaVoucherViewModel

/**
 * The rewards the user has claimed with EV charging, opened from the EV usage screen's rewards
 * button (after log-in when needed): the user's active EV vouchers, as voucher cards.
 */
@AndroidEntryPoint
class EvClaimedRewardsFragment : Hilt_EvClaimedRewardsFragment() {

    override val viewModel: EvTaltaniaVoucherViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_ev_claimed_rewards

    /** A voucher card's tap (type 2) opens that voucher's details. */
    private val rewardsAdapter = ClaimedRewardsAdapter { type, item ->
        if (type == 2) (item as? AdvocadoRewardItem)?.let {
            navigateTo(TaltaniaVoucherFragment.newInstance(it.details.voucherId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rewardsAdapter
        }
        viewModel.fetchVouchers()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.voucherItemsLiveData.observe(viewLifecycleOwner) { items ->
            rewardsAdapter.items = items
            rewardsAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance() = EvClaimedRewardsFragment()
    }
}
