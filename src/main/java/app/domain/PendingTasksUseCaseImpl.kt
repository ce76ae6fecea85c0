/*
 * Builds the user's pending task list by merging tasks derived from GreenUp quests with, when the
 * pending-tasks toggle is on, outstanding-bill and meter-reading task flows. getUserSegmentations
 * picks which flows to join, getClaimLeaves turns quest definitions and per-quest stats into link,
 * invite, refer and claim tasks, and combineTasks flattens the successful results, adds an
 * email-verification task when needed and sorts. Users who have not accepted terms get one Error
 * emission instead. The user and the utility account are read from their current values rather
 * than observed.
 */
package app.domain

import app.community.GreenUpRepository
import app.greenup.GreenUpQuestMapper.isAcceptedQuest
import app.greenup3.GreenUpTaskMapper
import app.model2.PendingTask
import app.model2.PendingTaskType
import app.repository.MeterReadingRepository
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import sg.com.brilalor.spservices.api.response.GreenUpQuestStatsResponse
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.QuestAction
import sg.com.brilalor.spservices.model.community.QuestId
import sg.com.brilalor.spservices.model.community.QuestType
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class PendingTasksUseCaseImpl(
    private val greenUpProvider: GreenUpRepository,
    private val billProvider: PaymentRepository,
    private val utilitiesProvider: UtilitiesProvider,
    private val meterReadingRepository: MeterReadingRepository,
    private val userProvider: UserProvider,
    val taskFactory: GreenUpTaskMapper,
    private val featureToggles: FeatureToggleManager
) : SegmentationRepository {

    /**
     * Because combine emits only after every source has emitted once, the whole list waits for the
     * slowest of the claim, bill and reading flows. Owned premises are taken from the utility
     * account as it stands at call time, so premises loaded later are only seen on a new call.
     */
    override fun getUserSegmentations(forceRefresh: Boolean): Flow<ResourceV2<List<PendingTask>>> {
        return if (userProvider.hasAcceptedTerms()) {
            if (featureToggles.isPendingTasksEnabled()) {
                val claimFlows = getClaimLeaves(forceRefresh)
                val billFlows =  OutstandingBillsFlow(billProvider.getPayablesV3(), this)

                // Meter readings are only requested for owned premises that have an id
                val ownedPremises = utilitiesProvider.utilityAccount.value?.peekData()?.premises
                    ?.filter { it.sharedResourceDetails?.owner == true }
                    .orEmpty()
                    .filter { !it.id.isNullOrBlank() }
                    .takeIf { it.isNotEmpty() }
                // With no owned premise that has an id, a single Success(null) fills this slot so
                // combine is not held back, and combineTasks skips it because its data is null.
                val readingFlows: Flow<ResourceV2<List<PendingTask>>> = if (ownedPremises != null) {
                    val meterReadingFlows = ownedPremises
                        .map { meterReadingRepository.fetchMeterReading(it.id ?: "") }
                        .toTypedArray()
                    CombinedResourceFlow(meterReadingFlows, this, ownedPremises)
                } else {
                    flowOf(ResourceV2.Success(null))
                }

                // The slot order only decides the order in which lists are appended; the sort in
                // combineTasks decides the final order.
                combine(*arrayOf(claimFlows, billFlows, readingFlows)) { values -> combineTasks(values) }
            } else {
                // Wrapping the single claim flow in combine still routes it through combineTasks,
                // so the email task and sorting apply even with the toggle off.
                combine(getClaimLeaves(forceRefresh)) { values -> combineTasks(values) }
            }
        } else {
            flowOf(ResourceV2.Error(ResourceError()))
        }
    }

    /**
     * Recomputes on every emission of either quests or stats; if either is not Success, an empty
     * Success list is emitted, so loading or failing quest data looks like no tasks.
     */
    fun getClaimLeaves(forceRefresh: Boolean): Flow<ResourceV2<List<PendingTask>>> {
        return combine(greenUpProvider.questsV2, greenUpProvider.allQuestStats) { quests, questStats ->
            val hasLinkedUtilities = userProvider.user.value.hasUportalScope()
            val combinedTasks = if (quests is ResourceV2.Success && questStats is ResourceV2.Success) {
                // A missing id becomes an empty string and missing counts become 0, so such quests
                // can still be built and filtered.
                val allQuests = quests.data?.map { response ->
                    GreenUpQuest(
                        id = response.id ?: "",
                        type = response.type,
                        action = response.action,
                        maxCount = response.maxCount ?: 0,
                        points = response.points ?: 0
                    )
                }
                val statsById = HashMap<String, GreenUpQuestStatsResponse>()
                // Stats without an id are dropped, and for a duplicate id the later entry wins
                // because put overwrites; map is used only for this side effect.
                questStats.data?.map { stats -> stats.id?.let { statsById.put(it, stats) } }
                // Copy the user's progress onto the matching quest
                val questsWithStats = allQuests?.map { quest ->
                    val stats = statsById[quest.id]
                    // Progress is copied by mutating the quest in place, with null counts turned
                    // into 0; a quest with no stats keeps its constructed values.
                    if (stats != null && !stats.id.isNullOrBlank() && quest.id == stats.id) {
                        quest.status = stats.status
                        quest.claimableLeaves = stats.claimableLeaves ?: 0
                        quest.totalClaimed = stats.totalClaimed ?: 0
                        quest.claimables = stats.claimables ?: 0
                    }
                    quest
                }
                val questIds = QuestId.getAll()
                val questActions = QuestAction.all
                val questTypes = QuestType.all.toList()
                // For example, accepted quests with 3 claimable leaves and any other status, and 2
                // leaves with status CLAIMED, give a total of 3.
                val allClaimables = questsWithStats
                    ?.filter {
                        isAcceptedQuest(it, questIds, questActions, questTypes) &&
                            it.claimableLeaves > 0 &&
                            it.status != "CLAIMED"
                    }
                    ?.sumOf { it.claimableLeaves } ?: 0
                val tasks = mutableListOf<PendingTask>()
                // Users without linked utilities always get a link task, carrying the
                // A-LINK-UTILITIES quest's points, or null when that quest is absent.
                if (!hasLinkedUtilities) {
                    val linkQuest = questsWithStats?.find { it.id == "A-LINK-UTILITIES" }
                    tasks.add(
                        taskFactory.createTask(
                            PendingTaskType.LINK_UTILITIES,
                            linkQuest?.points,
                            forceRefresh
                        )
                    )
                }
                questsWithStats?.forEach {
                    // Each quest yields at most one task here: the invite check runs first and
                    // only counts when utilities are linked, and the refer branch leaves
                    // forceRefresh to createTask's default.
                    if (taskFactory.isTaskClaimable(it, "A-SHARE-UTILITIES") && hasLinkedUtilities) {
                        tasks.add(
                            taskFactory.createTask(
                                PendingTaskType.INVITE_MEMBER,
                                it.points,
                                forceRefresh,
                                taskFactory.formatQuestSubtitle(it)
                            )
                        )
                    } else if (taskFactory.isTaskClaimable(it, "REFER-A-FRIEND")) {
                        tasks.add(
                            taskFactory.createTask(
                                PendingTaskType.REFER_A_FRIEND,
                                it.points,
                                subTitle = taskFactory.formatQuestSubtitle(it)
                            )
                        )
                    }
                }
                // A zero total adds no claim task.
                allClaimables.takeIf { it > 0 }?.let { tasks.add(taskFactory.createTask(PendingTaskType.CLAIM_LEAVES, it)) }
                tasks
            } else {
                null
            }
            ResourceV2.Success(combinedTasks ?: emptyList())
        }
    }

    /**
     * Only Success values with non-empty data contribute, so an Error or null result from one
     * source drops its tasks without hiding the others.
     */
    private fun combineTasks(values: Array<ResourceV2<List<PendingTask>>>): ResourceV2<List<PendingTask>> {
        val allTasks = mutableListOf<PendingTask>()

        for (value in values) {
            if (value is ResourceV2.Success) {
                if (!value.data.isNullOrEmpty()) {
                    allTasks.addAll(value.data as List<PendingTask>)
                }
            }
        }

        // A pending e-mail change still has to be verified
        val user  = userProvider.user.value
        // A null user gives a null tempNewEmail, so no verification task is added.
        if (!user?.tempNewEmail.isNullOrBlank()) {
            allTasks.add(taskFactory.createTask(PendingTaskType.VERIFY_EMAIL))
        }

        // sortedWith is stable, so tasks that compare equal keep their append order: claim, bill,
        // reading, then email.
        return ResourceV2.Success(allTasks.sortedWith(SortKeyComparator()))
    }
}
