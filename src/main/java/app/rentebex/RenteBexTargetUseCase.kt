package app.rentebex

import app.goals.RenteBexCardModel
import app.goals.RenteBexPublicModel
import app.goals.RenteBexTrackModel
import app.goals.SusGoalDetailItem
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublic
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Business logic for building and displaying the target items.
 */
interface RenteBexTargetUseCase {
    /**
     * Observe green goals and return a flow where the items are in UI displayable model.
     */
    fun observeGoalItems(): Flow<ResourceV2<List<SusGoalDetailItem>>>

    /**
     * Create a detail item
     */
    fun buildGoalDetail(
            greenGoal: GreenGoalPublic,
            defaultTarget: String = "-",
            untitledText: String? = ""
    ): RenteBexPublicModel

    /**
     * Create the model for summarising goals in green goals card.
     * greenGoal -> green goal summary
     */
    fun buildGoalSummary(greenGoal: GreenGoalPublic): RenteBexTrackModel

    /**
     * Creates the card model for one goal showing its saved percentage. A null isLearnMoreShow
     * counts as false, and isInsideViewPager defaults to false.
     */
    fun buildGoalItem(
            greenGoal: GreenGoalPublic,
            isLearnMoreShow: Boolean?,
            isInsideViewPager: Boolean = false
    ): RenteBexCardModel
}
