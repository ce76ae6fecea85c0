package sg.com.brilalor.spservices.viewmodel.susdashboard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datastore.AppStorage
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.goals.RenteBexCardModel
import app.goals.RenteBexPublicModel
import app.listitems.GoalsDashboardItem
import app.listitems.GoalsTrackPagerItem
import app.rentebex.RenteBexTargetUseCase
import app.repository.GreenGoalDataSource
import app.repository.GreenUpRepository
import app.viewmodel.coroutines.ViewModelDependencies
import dialog.CampaignDialog
import greenup.RenteBex2CampaignManager
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Green Goals (GreenGoalsDetailActivity): one pager page a public goal (its saved percentage), the
 * progressive targets of a goal, sharing, and the Green Goals 2 campaign (CAM-GRAB-05) whose
 * landing and share tasks the screen completes while it runs.
 */
class RenteBexDetailViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val appContext: Context,
    val userProvider: UserProvider,
    val appDataStore: AppStorage,
    val greenUpRepository: GreenUpRepository,
    val susDashboardRepository: GreenGoalDataSource,
    private val renteBexTargetUseCase: RenteBexTargetUseCase,
    private val campaignManager: RenteBex2CampaignManager,
) : BaseViewModel(vmInjectionWrapper) {

    /** The signed-in goal tracking cards (GreenGoalAuth); not loaded yet, so the pager shows [goalItems]. */
    val goalCards = MutableLiveData<List<GoalsTrackPagerItem>>()
    val goalItems = MutableLiveData<List<GoalsDashboardItem>>()
    val points = MutableLiveData<ContentEvent<Int?>>()
    val mutableGoalCards = MutableLiveData<ContentEvent<RenteBexPublicModel>>()
    val shareClickEvent = MutableLiveData<ConsumableEvent>()
    val shareMessage: LiveData<ConsumableEvent> get() = shareClickEvent
    val makeALeapToCatalogue = MutableLiveData<ContentEvent<CampaignDialog>>()

    var selectedItem: RenteBexCardModel? = null
    var analyticsPage: String = ""
    var campaign: RenteBexCampaign? = null
    val campaignStatus = RenteBexCampaignStatus(campaignManager)

    val appNamePrefix: String? =
        vmInjectionWrapper.appConfigManager.preferences.getString("community_config_app_name_prefix")

    /** Loads the goals and, for a signed-in user while the campaign runs, completes its landing task. */
    fun checkCampaign() {
        onMain {
            susDashboardRepository.getGreenGoalPublic().collect { resource ->
                if (resource is ResourceV2.Success) {
                    goalItems.value = resource.data?.goals.orEmpty().map { goal ->
                        GoalsDashboardItem(
                            renteBexTargetUseCase.buildGoalItem(goal, true, true),
                            null,
                            { points.value = ContentEvent(goal.id) },
                            { mutableGoalCards.value = ContentEvent(renteBexTargetUseCase.buildGoalDetail(goal)) }
                        )
                    }
                } else if (resource is ResourceV2.Error) {
                    handleError(resource.error)
                }
            }
        }
        if (userProvider.isLoggedIn() && campaignStatus.isActive()) {
            onMain(false) { campaignManager.unlockLanding().collect { } }
        }
    }

    /** The campaign's tasks, done when the server holds a log of their quest. */
    suspend fun loadWaterCampaign() {
        campaign = RenteBexCampaign(
            tasks = listOf(LANDING_TASK, SHARE_TASK).map { code ->
                RenteBexCampaign.Task(code, (greenUpRepository.getQuestLog(code, "UNLOCK") as? ResourceV2.Success)?.data != null)
            },
            deeplink = vmInjectionWrapper.appConfigManager.preferences.getString("community_config_campaigns_CAM_GRAB_05_deeplink")
        )
    }

    /** Completes the campaign's share task, then shares as usual. */
    suspend fun completeShareTask() {
        campaignManager.unlockShare().collect { }
        loadWaterCampaign()
        shareClickEvent.value = ConsumableEvent()
    }

    /** Once every task of a running campaign is done, its completion popup shows (once). */
    fun checkCampaignCompletion() {
        val tasks = campaign?.tasks ?: return
        if (campaignStatus.isActive() && campaignManager.isCampaignEnabled() && tasks.all { it.isCompleted }) {
            campaignManager.setCampaignEnabled(false)
            makeALeapToCatalogue.value = ContentEvent(
                CampaignDialog(
                    title = appContext.getString(R.string.green_goals_campaign_completed_title),
                    message = appContext.getString(R.string.green_goals_campaign_completed_message),
                    confirmText = appContext.getString(R.string.green_goals_campaign_completed_confirm),
                    actionText = appContext.getString(R.string.green_goals_campaign_completed_dismiss)
                )
            )
        }
    }

    fun trackCategoryClick(label: String) = trackClickEvent("Green Goals $analyticsPage".trim(), label)

    /** The Green Goals 2 campaign: its tasks and where its completion popup leads. */
    data class RenteBexCampaign(val tasks: List<Task>, val deeplink: String?) {
        data class Task(val code: String, val isCompleted: Boolean)
    }

    /** Whether the campaign runs now. */
    class RenteBexCampaignStatus(private val campaignManager: RenteBex2CampaignManager) {
        fun isActive(): Boolean = campaignManager.isCampaignActive()
    }

    private companion object {
        const val LANDING_TASK = "GREEN-GOALS2-LANDING"
        const val SHARE_TASK = "GREEN-GOALS2-SHARE"
    }
}
