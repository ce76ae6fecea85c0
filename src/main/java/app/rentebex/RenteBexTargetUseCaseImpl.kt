/*
 * Turns green goal data from the repository into display models: a flow of goal detail items, a
 * progressive-target detail, an on-track or off-track summary and a progress card.
 * observeGoalItems maps every emission of the repository flow and calls buildGoalDetail for each
 * goal, so detail items and standalone details format targets the same way. Text comes from the
 * string resolver, while drawables, colors and unit string ids come straight from R. The feature
 * toggle only decides whether track descriptions are attached to a detail model, and no state is
 * kept between calls.
 */
package app.rentebex

import app.analytics.StringResolver
import app.goals.RenteBexCardModel
import app.goals.RenteBexPublicModel
import app.goals.RenteBexTrackModel
import app.goals.ProgressiveTargetModel
import app.goals.SusGoalDetailItem
import app.repository.GreenGoalDataSource
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalPublic
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class RenteBexTargetUseCaseImpl(
        private val resourceProvider: StringResolver,
        private val repository: GreenGoalDataSource,
        private val featureToggles: FeatureToggleManager
) : RenteBexTargetUseCase {
    /**
     * Each upstream emission becomes exactly one result. A Success whose data is null, whose goals
     * are null, or whose goal list is empty becomes an Error with a default ResourceError, because
     * ifEmpty turns an empty list into null before the elvis. Upstream errors keep their own
     * error. A missing goal id becomes -1 and missing texts become empty strings.
     */
    override fun observeGoalItems(): Flow<ResourceV2<List<SusGoalDetailItem>>> =
            repository.getGreenGoalPublic().map { resource ->
                when (resource) {
                    is ResourceV2.Success -> resource.data?.goals?.ifEmpty { null }?.map { goal ->
                        SusGoalDetailItem(
                                id = goal.id ?: -1,
                                title = resourceProvider.getStringFormatted(
                                        R.string.sus_goal_detail_headline,
                                        goal.title ?: ""
                                ),
                                ourGoal = goal.greenPlan?.title ?: "",
                                type = goal.type ?: "",
                                goalType = goal.greenPlan?.type ?: "",
                                goalTitle = goal.greenPlan?.goalTitle ?: "",
                                goalDescription = goal.greenPlan?.goalDescription ?: "",
                                description = goal.greenPlan?.description ?: "",
                                unitDescription = resourceProvider.getString(
                                        if (goal.type == "water") {
                                            // Only the exact type "water" picks the water volume
                                            // unit; any other type, including null, gets the
                                            // electricity power unit.
                                            R.string.widget_sg_water_unit_volume
                                        } else {
                                            R.string.widget_sg_electricity_unit_power
                                        }
                                ),
                                progressiveTargetModel = buildGoalDetail(goal, resourceProvider.getString(R.string.no_target_set), "")
                        )
                    }?.let { ResourceV2.Success(it) } ?: ResourceV2.Error(ResourceError())
                    is ResourceV2.Error -> ResourceV2.Error(resource.error)
                }
            }

    override fun buildGoalDetail(
            greenGoal: GreenGoalPublic,
            defaultTarget: String,
            untitledText: String?
    ): RenteBexPublicModel {

        val title: String = greenGoal.overall?.progressive?.title ?: ""
        val description: String = greenGoal.overall?.progressive?.description ?: ""

        // Produces one ProgressiveTargetModel per data entry, in the same order; a null overall,
        // progressive or data gives an empty list.
        val targetsData = greenGoal.overall?.progressive?.data?.map {

            val period = it.year.toString()

            val value = it.value
            val unit = greenGoal.overall?.progressive?.unit ?: ""
            // The unit gets a leading space only when it is not blank, so a blank unit adds
            // nothing to the amount text.
            val unitFormatted = if (unit.isNotBlank()) " $unit" else unit

            // A null value and -1.0 are both treated as missing and show defaultTarget plus the
            // unit, e.g. "-" or the no-target string. Other values use grouping and exactly two
            // decimals, e.g. 1234.5 with unit "kWh" gives "1,234.50 kWh" and 0.5 gives "0.50",
            // with separators from the default locale.
            val amount = if (value != null && value != -1.0) {
                // decimal format
                DecimalFormat("###,###,##0.00").let { decimalFormat ->
                    decimalFormat.format(value).toString() + unitFormatted
                }
            } else {
                defaultTarget + unitFormatted
            }

            ProgressiveTargetModel(period, amount)
        } ?: emptyList()

        // Subtitle and goal description come from greenPlan, not from the progressive block used
        // for title and description above.
        val subTitle: String = greenGoal.greenPlan?.title ?: ""
        val goalDescription: String = greenGoal.greenPlan?.goalDescription ?: ""

        return RenteBexPublicModel(
                title = title,
                description = description,
                progressiveTargetModel = targetsData,
                subTitle = subTitle,
                goalDescription = goalDescription,
                unitDescription = if (greenGoal.type == "water") {
                    R.string.widget_sg_water_unit_volume
                } else {
                    R.string.widget_sg_electricity_unit_power
                }
        ).also { green ->
            if (featureToggles.isRenteBexProgressEnabled()) {
                green.onTrackDescription = resourceProvider.getString(R.string.on_track_description)
                green.offTrackDescription = resourceProvider.getString(R.string.off_track_description)
            }
        }
    }

    override fun buildGoalSummary(greenGoal: GreenGoalPublic): RenteBexTrackModel {

        val data = RenteBexTrackModel(
                id = greenGoal.id,
                type = greenGoal.type ?: "",
                title = greenGoal.title ?: "",
                description = greenGoal.description ?: "",
                icon = greenGoal.getGoalIconRes(),
                progressiveTargetsText = resourceProvider.getString(R.string.target_set)
        )

        // Null and non-positive percentages collapse to 0, so only a strictly positive saved
        // percentage counts as on track; 0.0 or -3.0 give the off-track pill with orange text.
        val percentageProgressed = greenGoal.overall?.savedPercentage?.takeIf { it > 0 } ?: 0f

        return if (percentageProgressed > 0) {
            // copy keeps the id, texts and icon from the base model and changes only the track
            // state, pill background and text color.
            data.copy(
                    trackState = resourceProvider.getString(R.string.on_track),
                    backgroundColor = R.drawable.bg_ontrack_pill,
                    textColor = R.color.new_label_green
            )
        } else {
            data.copy(
                    trackState = resourceProvider.getString(R.string.off_track),
                    backgroundColor = R.drawable.bg_offtrack_pill,
                    textColor = R.color.bright_orange
            )
        }
    }

    override fun buildGoalItem(
            greenGoal: GreenGoalPublic,
            isLearnMoreShow: Boolean?,
            isInsideViewPager: Boolean
    ): RenteBexCardModel {

        // The same clamp as the summary: negative or null percentages are shown as 0 in the
        // percentage text.
        val percentageProgressed = greenGoal.overall?.savedPercentage?.takeIf { it > 0 } ?: 0f

        val percentageCopy: String =
                resourceProvider.getStringFormatted(R.string.percent_value, percentageProgressed)

        // The formatted percentage is nested inside the targets-achieved string, so both texts
        // always show the same number.
        val percentageRemark: String = resourceProvider.getStringFormatted(
                R.string.targets_achieved,
                percentageCopy
        )

        // Progress rounds the raw saved percentage, not the clamped one; roundToInt rounds halves
        // up, so 42.5 becomes 43 and -2.6 becomes -3.
        val roundedProgress: Int = (greenGoal.overall?.savedPercentage ?: 0f).roundToInt()

        return RenteBexCardModel(
                id = greenGoal.id,
                type = greenGoal.type ?: "",
                title = greenGoal.title ?: "",
                description = greenGoal.description ?: "",
                progress = roundedProgress,
                icon = greenGoal.getGoalIconRes(),
                isLearnMoreShow = isLearnMoreShow ?: false,
                isInsideViewPager = isInsideViewPager,
                targetsAchievedCopy = percentageRemark,
                percentageCopy = percentageCopy,
                percentageCopyScale = 1.6f,
                percentageCopyColor = R.color.mustard
        )
    }

    /**
     * Only "elec" and "water" get utility-specific icons; a null or other type falls back to the
     * dashboard icon.
     */
    private fun GreenGoalPublic.getGoalIconRes(): Int = when (type) {
        "elec" -> R.drawable.ic_electricity_turquoise
        "water" -> R.drawable.ic_water_blue
        else -> R.drawable.ic_sus_dashboard
    }
}
