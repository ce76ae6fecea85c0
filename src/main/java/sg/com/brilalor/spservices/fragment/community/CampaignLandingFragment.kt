/*
 * Shows a campaign landing screen whose state lives in an activity-scoped view model, and turns
 * user actions into deeplink navigation, enrolment or a login launch. The campaign id is read from
 * the fragment arguments in onViewCreated, and details are fetched on every onStart and on
 * swipe-to-refresh. A CTA click follows the campaign's deeplink if there is one; otherwise a
 * signed-in user may be enrolled, while a signed-out user fires a loading-state event that
 * launches the login route. View model events drive navigation, the enrolment dialog, error
 * dialogs and the wallpaper. The options menu depends on the loaded campaign, so it is rebuilt
 * whenever detailState fires.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.squareup.picasso.Picasso
import app.viewmodel.coroutines.EnrolCampaignCoroutine
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CampaignLandingBinding
import app.dialog.CampaignEnrollDialog
import app.event.ConsumableEvent
import app.event.EventObserver
import app.util.ViewUtils.onClick
import app.contract.RouteForResultContract
import app.model.ParamMaps
import app.model.RouteRequest
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.CampaignLandingViewModel
import app.ui.LargeBitmapScaler

@AndroidEntryPoint
class CampaignLandingFragment : BaseDataBindingFragment<CampaignLandingBinding>() {

  /**
   * Scoped to the host activity, so the same instance is shared with other fragments of that
   * activity and outlives this fragment's view.
   */
  override val viewModel by activityViewModels<CampaignLandingViewModel>()
  override val containerLayoutId: Int = R.layout.fragment_campaign_landing

  /**
   * Registered as a property initializer because result launchers must be registered before the
   * fragment reaches STARTED.
   */
  private val loginActivityResult = registerForActivityResult(RouteForResultContract()) { handleLoginResult(it) }

  override fun doBindings() {
    super.doBindings()

    binding.ctaButton.run {
      onClick {
        val cta = binding.ctaButton.text.toString()
        viewModel.trackButtonClick(cta)
        // A null campaign, null CTA info or null deeplink all collapse to an empty string, which
        // takes the enrolment branch below.
        val deeplink = viewModel.campaign.value?.landingCtaInfo?.deeplink ?: ""
        if (deeplink.isNotBlank()) {
          gotoDeeplink(deeplink)
        } else {
          viewModel.trackScreenView(
            TrackScreenViewData.Builder()
              .setScreenName("GreenUP Campaign Enrolment Screen")
              .setContentCategory("GreenUP")
              .setExtraValues("campaign_id", viewModel.campaignId)
              .build()
          )
          if (viewModel.vmInjectionWrapper.userManager.isSessionActive) {
            // Enrolment is requested only when the campaign needs it and the user is not yet
            // enrolled; otherwise the click only records tracking.
            viewModel.mutableCampaign.value?.run {
              if (enrolmentRequired && !enrolled) {
                viewModel.enrolInCampaign(this)
              }
            }
          } else {
            // Not logged in: ask the fragment to open the login screen
            viewModel.mutableLoadingState.value = ConsumableEvent()
          }
        }
      }
    }
  }

  /**
   * Supplies no creation extras, so the view model factory gets no default arguments from this
   * fragment.
   */
  override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // This can run before details load; with a null campaign the FAQ menu is inflated, and
    // detailState later invalidates the menu so the choice is made again.
    if (viewModel.campaign.value?.shouldShowSocialShareCta == true) {
      inflater.inflate(R.menu.greenup_share_menu, menu)
    } else {
      inflater.inflate(R.menu.faq_menu_campaign, menu)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Any item other than share, including the FAQ item, opens the campaign web view.
    when (item.itemId) {
      R.id.action_greenup_share -> {
        viewModel.trackButtonClick("Share Button")
        viewModel.campaign.value?.socialShareUrl?.let { shareText ->
          getBaseActivity()?.shareText(shareText)
        }
      }
      else -> {
        viewModel.trackButtonClick("FAQs", null)
        viewModel.openCampaignWebView()
      }
    }
    // Every item is reported as handled, so no other menu handler sees the click.
    return true
  }

  override fun onStart() {
    super.onStart()
    // onStart follows onViewCreated, so on first creation the campaign id is already set; it also
    // runs again when the user returns from a deeplinked screen or from login.
    viewModel.fetchCampaignDetails()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    // Without a usable id nothing can be loaded, so a missing or blank value closes the host
    // activity.
    arguments?.getString("sg.com.brilalor.spservices.CampaignId").also { campaignId ->
      if (!campaignId.isNullOrBlank()) {
        viewModel.setCampaignId(campaignId)
      } else {
        getBaseActivity()?.finish()
      }
    }
    binding.swipeRefresh.setOnRefreshListener { reloadCampaign() }
  }

  override fun onViewModelInitialized() {
    super.onViewModelInitialized()
    viewModel.run {
      message.observe(this@CampaignLandingFragment, EventObserver { deeplink ->
        gotoDeeplink(deeplink)
      })
      // Both dialog callbacks track the button label they receive; only the first, and only with
      // an active session, runs the enrolment coroutine through onMain.
      enrolCampaign.observe(this@CampaignLandingFragment, EventObserver { model ->
        getContextForDialog {
          CampaignEnrollDialog(it, model, {
            trackClickEvent("GreenUP Campaign Enrolment", it + " Button", Pair("campaign_id", viewModel.campaignId))
            if (viewModel.vmInjectionWrapper.userManager.isSessionActive) {
              viewModel.onMain { EnrolCampaignCoroutine(viewModel)() }
            }
          }, {
            trackClickEvent("GreenUP Campaign Enrolment", it + " Button", Pair("campaign_id", viewModel.campaignId))
          }).show()
        }
      })
      loadingState.observe(this@CampaignLandingFragment, EventObserver {
        // Opens login with the skip-login-check flag set and unauthorized redirect off; the result
        // comes back to handleLoginResult.
        loginActivityResult.launch(
          RouteRequest(
            ScreenRoutes.LOGIN_ACTIVITY,
            ParamMaps(
              null, null, null,
              hashMapOf(
                "sg.com.brilalor.spservices.UnauthorizedRedirect" to false,
                "sg.com.brilalor.spservices.SkipLoginCheck" to true
              )
            )
          )
        )
      })
      errorBanner.observe(this@CampaignLandingFragment, EventObserver { config ->
        val redirection: () -> Unit = { getBaseActivity()?.finish() }
        getBaseActivity()?.run {
          showListDialog(config.copy(dismissListener = { redirection() }))
        }
      })
      // Observed with the view lifecycle because the handler writes into binding views, which do
      // not exist after the view is destroyed.
      shareUrl.observe(this@CampaignLandingFragment.viewLifecycleOwner, EventObserver { url ->
        if (url.isNotEmpty()) {
          updateCampaignWallpaper(url)
        }
      })

      detailState.observe(viewLifecycleOwner, EventObserver {
        getBaseActivity()?.invalidateOptionsMenu()
      })
    }
  }

  override fun screenViewTrackData(): TrackData {
    return TrackScreenViewData.Builder()
      .setScreenName("GreenUP Campaign Detail Screen")
      .setContentCategory("GreenUP")
      .setExtraValues("campaign_id", viewModel.campaignId)
      .build()
  }

  private fun gotoDeeplink(deeplink: String) {
    getBaseActivity()?.let { baseActivity ->
      val deepLinkIntent = Intent().apply {
        data = Uri.parse(deeplink)
      }

      baseActivity.openExternalIntent(deepLinkIntent) { success, intent ->
        if (success && intent != null) {
          // The flag is set before starting the deeplinked activity, so the fetch in onStart on
          // return runs with refreshPending already true.
          viewModel.refreshPending = true
          intent.putExtra("sg.com.brilalor.spservices.CampaignId", viewModel.campaignId)
          startActivity(intent)
        }
      }
    }
  }

  private fun handleLoginResult(result: ActivityResult) {
    // The result contents are not read, so every return from login, completed or cancelled, sets
    // this flag.
    viewModel.showEnrolFailure = true
  }

  private fun reloadCampaign() {
    viewModel.run {
      refreshPending = true
      fetchCampaignDetails()
    }
  }

  private fun updateCampaignWallpaper(url: String) {
    getBaseActivity()?.run {
      setToolbarVisible(true)
      setPrimaryToolbarTint()
      val toolbarHeight = resources.getDimension(R.dimen.toolbar_height)
      createToolbarOverlayEffect(toolbarHeight)
      window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
      // Top padding is the toolbar height plus toolbarOffset (0 when no activity), for example a
      // 56 px toolbar and a 24 px offset give 80 px, keeping content below the overlaid toolbar.
      binding.swipeRefresh.setPadding(0, toolbarHeight.toInt() + (getBaseActivity()?.toolbarOffset ?: 0), 0, 0)
    }
    // The swipe refresh layout is the Picasso target that shows the wallpaper
    Picasso.get()
      .load(url)
      .transform(LargeBitmapScaler())
      .into(binding.swipeRefresh)
  }

  companion object {
    /**
     * Stores the id under the same argument key that onViewCreated reads.
     */
    fun newInstance(campaignId: String) = CampaignLandingFragment().apply {
      arguments = Bundle().apply {
        putString("sg.com.brilalor.spservices.CampaignId", campaignId)
      }
    }
  }
}
