/*
 * Drives a levels screen that shows one plant per GreenUP tier, and exposes the plant views, tier
 * summaries, errors and login state through LiveData. Until the user has accepted terms, only a
 * single placeholder plant is posted. Once terms are accepted, loadData combines the green account
 * and tier flows, keeps the latest tier list in the tiers property, and turns each account
 * emission into plant views posted to plantsState, with the user's tier as the selected position.
 * When an earlier cached account exists for the user, it may also post a tier summary to
 * levelsState and re-post the plants with a level-up animation, then caches the new account.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.greenup.GreenUpConfig
import app.greenup.campaign.RevampCycleCalculator
import app.analytics.TextContent
import common.getAvatarDrawableRes
import common.getMovingAnimationRes
import app.community.ui.AlertDialogData
import app.domain.GreenAccountRepository
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.combine
import app.repository.GreenUpRepository
import app.repository.PersonaRepository
import app.repository.UserAccessHelper
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.Plant
import sg.com.brilalor.spservices.model.community.PlantAdapterData
import sg.com.brilalor.spservices.model.community.PlantData
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Built through injection; the wrapper supplies both the base view model's dependencies and the
 * app config preferences that greenUpConfig reads.
 */
class CommunityLevelsViewModel @Inject constructor(
    vmInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val communityProvider: GreenUpRepository,
    private val personaProvider: PersonaRepository,
    val userAccessHelper: UserAccessHelper,
    private val plantViewFactory: PlantViewFactory,
    private val greenAccountRepository: GreenAccountRepository,
    private val revampCycleCalculator: RevampCycleCalculator,
    private val featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Last adapter data built by updatePlants; it stays null until that runs, because the
     * placeholder path through showDefaultPlants never sets it.
     */
    var plantAdapterData: PlantAdapterData? = null
    /**
     * Receives the green account's error message only when handleError does not take the error;
     * tier and persona errors never post here.
     */
    val errorEvents = MutableLiveData<TextContent>()
    val errorEventsLiveData: LiveData<TextContent> = errorEvents
    /**
     * Replaced in full by each successful tier emission, with a null list stored as empty; the
     * plant builders read it, and the user's position is an index into it.
     */
    var tiers: List<GreenAccountV2.Tier> = ArrayList()
        private set

    /** GreenUP's remote settings for the levels (whether every tier is open to the user). */
    val greenUpConfig = GreenUpConfig(vmInjectionWrapper.appConfigManager.preferences)

    /**
     * Carries the plant views and the selected position; one account emission can post here twice,
     * first without and then with a level-up animation.
     */
    val plantsState = MutableLiveData<ContentEvent<PlantAdapterData>>()
    val plantsStateLiveData: LiveData<ContentEvent<PlantAdapterData>> = plantsState

    /**
     * True while the observed user is present and false when it is null.
     */
    val isUserLoggedIn: LiveData<Boolean> = userProvider.observeUser().map<User, Boolean> {
        it != null
    }

    /**
     * A single placeholder with an empty tier and the not-logged-in drawable, used before terms
     * are accepted and whenever the tier list yields no plants.
     */
    private val defaultPlants = arrayListOf(
        Plant(tier = GreenAccountV2.Tier(), plantDrawableRes = R.drawable.plant_not_login, plantAnimationDrawables = null)
    )

    /**
     * Shows the placeholder at once when terms are not accepted; otherwise nothing is posted until
     * loadData runs.
     */
    init {
        if (!userProvider.hasAcceptedTerms()) {
            showDefaultPlants()
        }
    }

    /**
     * Places the placeholder at position 0 with no account and no safeZone, and sets plantsState
     * with value, so it must run on the main thread.
     */
    private fun showDefaultPlants() {
        val plantsView = createPlantLevelViews(
            PlantData(plants = defaultPlants, position = 0, greenAccount = null, safeZone = null)
        )
        plantsState.value = ContentEvent(PlantAdapterData(plantsView, 0))
    }

    /**
     * Makes one view per plant in plant order, passing the whole PlantData, the plant's index and
     * the end of the current cycle to the factory.
     */
    private fun createPlantLevelViews(plantData: PlantData): List<PlantLevelView> {
        val newPlantsView = ArrayList<PlantLevelView>()
        for (i in plantData.plants.indices) {
            // The second element of the cycle range is cast to Date, so this throws if that
            // element is anything else.
            val currentCycleEndDate = revampCycleCalculator.getCycleRange().second as Date
            val plantView = plantViewFactory.createPlantView(plantData, i, currentCycleEndDate)
            newPlantsView.add(plantView)
        }
        return newPlantsView
    }

    /**
     * Carries the tier summary; it is posted only when a cached account exists for the user and
     * the repository reports an account or an enrollment.
     */
    val levelsState = MutableLiveData<ContentEvent<AlertDialogData>>()
    val levelsStateLiveData: LiveData<ContentEvent<AlertDialogData>> = levelsState

    /**
     * With terms not accepted nothing is fetched and the placeholder is shown instead.
     */
    fun loadData(forceRefresh: Boolean) {
        if (userProvider.hasAcceptedTerms()) {
            if (forceRefresh) {
                communityProvider.clearGreenAccount()
            }
            onIO {
                // The persona is requested alongside the flows and awaited only once an account
                // arrives; only its error is acted on below.
                val rPersona = async {
                    personaProvider.getPersona()
                }

                // Each emission from either flow pairs the latest value of both, so a new tier
                // list re-runs the plant building with the last account. The lambda reduces the
                // pair to the account, or to null on an error or while either side is not yet a
                // success.
                combine(
                    communityProvider.getGreenAccount(),
                    communityProvider.getTierFlow()
                ) { greenAccountResource, tierResource ->
                    when {
                        // An account error takes priority over a tier error when both are present,
                        // and its message is posted only if handleError returns false.
                        greenAccountResource is ResourceV2.Error -> {
                            if (!handleError(greenAccountResource.error)) {
                                errorEvents.postValue(TextContent(greenAccountResource.error.message))
                            }
                            null
                        }
                        // Tier errors go to handleError alone; its result is ignored and no
                        // message is posted.
                        tierResource is ResourceV2.Error -> {
                            handleError(tierResource.error)
                            null
                        }
                        greenAccountResource is ResourceV2.Success && tierResource is ResourceV2.Success -> {
                            val greenAccount = greenAccountResource.data
                            val tiers = tierResource.data
                            // Stored as a side effect so the collector reads the tiers through the
                            // property.
                            this@CommunityLevelsViewModel.tiers = tiers?.map { it } ?: listOf()
                            greenAccount
                        }
                        else -> null
                    }
                }.collect { greenAccount ->
                    if (greenAccount != null) {
                        // Suspends until the persona request finishes; on every later emission the
                        // finished result is returned at once.
                        val personaRes = rPersona.await()

                        // Step#1: Show basic plant tree overview
                        val safeZone = greenAccountRepository.getSafeZone(greenAccount)
                        // A null account level counts as level 0.
                        val userLevel = greenAccount.tier.level ?: 0
                        // Turns the level into a list position: tiers with levels 0, 1, 2, 3 and
                        // user level 2 give 2; a level missing from the list gives -1 and the
                        // emission posts nothing.
                        val currentUserLevel = this@CommunityLevelsViewModel.tiers.indexOfFirst { it.level == userLevel }

                        if (currentUserLevel != -1) {
                            // Persona errors are still reported; the persona itself is not used below.
                            val persona = if (personaRes is ResourceV2.Error) {
                                handleError(personaRes.error)
                                null
                            } else {
                                val personaSuccess = personaRes as ResourceV2.Success
                                personaSuccess.data
                            }

                            // A tier with a null level throws here. A tier counts as seen when its
                            // level is at or below the user's, so for user level 2 the tiers at 0,
                            // 1 and 2 use seen art and level 3 does not.
                            val plants = tiers
                                .map {
                                    val level = it.level!!
                                    val seen = userLevel >= level

                                    val plantRes = getAvatarDrawableRes(level = level, revamp = null, seen = seen)
                                    val movingAnimRes = getMovingAnimationRes(level = level, revamp = null, seen = seen)

                                    Plant(
                                        tier = it,
                                        plantDrawableRes = plantRes,
                                        plantAnimationDrawables = movingAnimRes
                                    )
                                }.ifEmpty { defaultPlants }

                            var plantData = PlantData(
                                plants = plants,
                                position = currentUserLevel,
                                greenAccount = greenAccount,
                                safeZone = safeZone
                            )

                            var plantsView = createPlantLevelViews(plantData)
                            // Each view gets the current tooltip flag, and the result also becomes
                            // plantAdapterData.
                            var adapterData = updatePlants(plantsView, currentUserLevel)
                            plantsState.postValue(ContentEvent(adapterData))

                            // Step#2: Show add on tier info in level summary
                            val tiers = tiers
                            // Read from the current LiveData value; with no user or an empty id
                            // the whole step is skipped and no account is cached.
                            val userId = userProvider.observeUser().value?.id

                            if (!userId.isNullOrEmpty()) {
                                val cachedGreenAccount = communityProvider.getGreenAccountCached(userId)
                                // The first account seen for a user is only cached; summaries and
                                // animations come only when an earlier cached account exists.
                                if (cachedGreenAccount == null) {
                                    communityProvider.setGreenAccount(userId, greenAccount)
                                } else {
                                    // Runs before the hasAccount and isEnrolled checks that choose
                                    // between the two summary branches.
                                    greenAccountRepository.updateAccount(userId, cachedGreenAccount, greenAccount)

                                    // This branch posts the summary and rebuilds the plants; the
                                    // isEnrolled branch posts only the summary.
                                    if (greenAccountRepository.hasAccount(userId)) {
                                        val levelSummary = greenAccountRepository.buildTierSummary(
                                            accountId = userId,
                                            currentLevel = userLevel,
                                            tiers = tiers
                                        )
                                        levelsState.postValue(ContentEvent(levelSummary))

                                        // Rebuild the plants with the level-up animation for the current level
                                        val plants = this@CommunityLevelsViewModel.tiers.map {
                                            val level = it.level!!
                                            val plantRes =
                                                getAvatarDrawableRes(level = level, revamp = null, seen = userLevel >= level)
                                            val movingAnimRes =
                                                getMovingAnimationRes(level = level, revamp = null, seen = userLevel >= level)
                                            // Only the user's own tier gets a level-up animation,
                                            // and only when it is not the first tier: user level 2
                                            // at index 2 gets seedling_to_sprout, while a user at
                                            // index 0 gets none. Levels above 3 get none, and seen
                                            // is always true here because the level equals
                                            // userLevel.
                                            val animationRes = if (it.level == userLevel && currentUserLevel > 0) {
                                                val seen = userLevel >= level
                                                when (level) {
                                                    0, 1 -> if (seen) R.raw.seed_to_seedling else null
                                                    2 -> if (seen) R.raw.seedling_to_sprout else null
                                                    3 -> if (seen) R.raw.sprout_to_plant else null
                                                    else -> null
                                                }
                                            } else null

                                            Plant(
                                                tier = it,
                                                plantDrawableRes = plantRes,
                                                plantAnimationDrawables = movingAnimRes,
                                                levelUpAnimationDrawable = animationRes
                                            )
                                        }.ifEmpty { defaultPlants }

                                        // Same position, account and safeZone as the first post;
                                        // only the animation differs.
                                        plantData = PlantData(
                                            plants = plants,
                                            position = currentUserLevel,
                                            greenAccount = greenAccount,
                                            safeZone = safeZone
                                        )
                                        plantsView = createPlantLevelViews(plantData)
                                        adapterData = updatePlants(plantsView, currentUserLevel)
                                        plantsState.postValue(ContentEvent(adapterData))
                                    } else if (greenAccountRepository.isEnrolled(userId)) {
                                        val levelSummary = greenAccountRepository.buildTierSummary(
                                            accountId = userId,
                                            currentLevel = userLevel,
                                            tiers = tiers
                                        )
                                        levelsState.postValue(ContentEvent(levelSummary))
                                    }

                                    // Replaces the cache after the summaries, so the next emission
                                    // treats this account as the cached one.
                                    communityProvider.setGreenAccount(userId, greenAccount)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Set synchronously on the calling thread.
            showDefaultPlants()
        }
    }

    /**
     * Returns a new list holding the same view objects, which are changed in place.
     */
    private fun updatePlants(
        plants: List<PlantLevelView>,
        updatedIndex: Int
    ): PlantAdapterData {
        val newPlants = ArrayList<PlantLevelView>(plants.size)
        plants.forEach {
            // The tutorial is shown on every view until the GreenUP tooltip has been marked as
            // seen.
            it.showTutorial = !userAccessHelper.appDataStore.getCompleteTooltipGreenupSeen()
            newPlants.add(it)
        }
        val adapterData = PlantAdapterData(newPlants, updatedIndex)
        // Kept so the latest adapter data can be read apart from the LiveData event.
        plantAdapterData = adapterData
        return adapterData
    }
}
