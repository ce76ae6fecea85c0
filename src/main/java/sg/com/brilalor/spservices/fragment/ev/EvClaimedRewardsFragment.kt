package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rewards.ClaimedRewardsAdapter
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.ev.EvTaltaniaVoucherViewModel

/**
 * The rewards the user has claimed with EV charging, opened from the EV usage screen's rewards
 * button (after log-in when needed): the user's active EV vouchers, as voucher cards.
 */
@AndroidEntryPoint
class EvClaimedRewardsFragment : Hilt_EvClaimedRewardsFragment() {

    override val viewModel: EvTaltaniaVoucherViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_ev_claimed_rewards

    private val rewardsAdapter = ClaimedRewardsAdapter { _, _ -> }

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
