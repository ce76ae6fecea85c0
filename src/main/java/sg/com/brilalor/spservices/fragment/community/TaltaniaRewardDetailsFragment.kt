package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.BindingAdapters
import app.databinding.RewardDetailsBinding
import app.event.ConsumableEvent
import app.event.EventObserver
import app.util.ImageViewBinder
import app.util.ViewUtils.setVisible
import app.viewmodel.coroutines.getTaltaniaRewardDetails
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.LoginActivity
import sg.com.brilalor.spservices.viewmodel.TaltaniaRewardDetailsViewModel
import taltania.reward.TaltaniaRewardUiDetailsModel

/**
 * A Taltania reward's details, opened from a reward card with the reward's id, with the button
 * that claims it. [onRewardChanged] lets the screen that opened it reload its rewards once this
 * one has changed the reward (a claim). Written from its callers (the activity, the EV usage
 * screen, its observer and activity-result classes) and its view model.
 */
@AndroidEntryPoint
class TaltaniaRewardDetailsFragment : Hilt_TaltaniaRewardDetailsFragment() {

    override val viewModel: TaltaniaRewardDetailsViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_taltania_reward_details

    private lateinit var binding: RewardDetailsBinding

    /** Called when the reward has changed here, so that the screen underneath reloads it. */
    var onRewardChanged: (() -> Unit)? = null

    private val rewardId: String
        get() = requireArguments().getString(ARG_REWARD_ID).orEmpty()

    /** Log-in for a user who has not accepted the terms yet (claimVoucherIneligible). */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TaltaniaRewardDetailsResultListener(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /** Linking the user's Taltania account, which a claim needs. */
    private val linkTaltaniaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TaltaniaRewardDetailsResultListener(this, 1) as ActivityResultCallback<ActivityResult>
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.bind(view)!!
        super.onViewCreated(view, savedInstanceState)
        binding.saveButton.setOnClickListener { viewModel.claimReward() }
        loadDetails(false)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.rewardDetails.observe(viewLifecycleOwner) { showDetails(it.content) }
        viewModel.claimResult.observe(viewLifecycleOwner, EventObserver {
            onRewardChanged?.invoke()
            loadDetails(false)
        })
        viewModel.toast.observe(viewLifecycleOwner, TaltaniaRewardDetailsChangeObserver(this, 0))
        viewModel.rewardStatus.observe(viewLifecycleOwner, TaltaniaRewardDetailsChangeObserver(this, 1))
    }

    private fun loadDetails(isAutoClaim: Boolean) {
        viewModel.onMain { viewModel.getTaltaniaRewardDetails(rewardId, isAutoClaim) }
    }

    private fun showDetails(details: TaltaniaRewardUiDetailsModel) {
        ImageViewBinder.loadImageOrPlaceholder(binding.imageView, details.bannerImageUrl, details.bannerPlaceholderImageId)
        ImageViewBinder.loadImage(binding.iconView, details.merchantLogoUrl)
        binding.secondaryLabel.text = details.title
        binding.quaternaryLabel.text = details.endTime
        binding.titleView.text = details.description
        binding.tertiaryLabel.text = details.termsOfUse
        BindingAdapters.bindItems(binding.secondaryListView, details.redeemSteps, false)
        BindingAdapters.bindItems(binding.listView, details.redeemOutlets, false)
        binding.footerGroup.setVisible(details.redeemOutlets.isNotEmpty())
        binding.saveButton.text = details.ctaLabel
        binding.saveButton.isEnabled = details.isCtaEnabled
        binding.primaryLabel.setVisible(details.showClaimLimit)
        binding.primaryLabel.text =
            getString(R.string.rewards_claimed_limit, details.claimedCount, details.claimLimit)
    }

    companion object {
        const val ARG_REWARD_ID = "arg_reward_id"

        fun newInstance(rewardId: String, onRewardChanged: () -> Unit) =
            TaltaniaRewardDetailsFragment().apply {
                arguments = Bundle().apply { putString(ARG_REWARD_ID, rewardId) }
                this.onRewardChanged = onRewardChanged
            }

        /** The reward's merchant, posted instead of a claim while no Taltania account is linked. */
        @JvmStatic
        fun onStringObserved(fragment: TaltaniaRewardDetailsFragment, merchantId: String) {
            val context = fragment.context ?: return
            fragment.linkTaltaniaLauncher.launch(
                Intent().setClassName(context, "sg.com.brilalor.spservices.activity.LinkTaltaniaAccountActivity")
                    .putExtra("sg.com.brilalor.spservices.MerchantID", merchantId)
            )
        }

        /** A claim by a user who has not accepted the terms: log in first. */
        @JvmStatic
        fun onClaimVoucherIneligible(fragment: TaltaniaRewardDetailsFragment, event: ConsumableEvent) {
            if (!event.isPending) return
            event.consume()
            val activity = fragment.activity ?: return
            fragment.loginLauncher.launch(Intent(activity, LoginActivity::class.java).apply {
                putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", false)
                putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
            })
        }

        /** Back from log-in: the reward's state for this user. */
        @JvmStatic
        fun onLoginResult(fragment: TaltaniaRewardDetailsFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) fragment.loadDetails(false)
        }

        /** Back from linking the Taltania account: the claim that asked for it goes on. */
        @JvmStatic
        fun onLinkTaltaniaResult(fragment: TaltaniaRewardDetailsFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) fragment.loadDetails(true)
        }
    }
}
