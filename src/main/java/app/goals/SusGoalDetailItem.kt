/*
 * Goal detail texts with an optional RenteBexPublicModel; every field except that model can be
 * reassigned.
 */
package app.goals

data class SusGoalDetailItem(
    var id: Int,
    var title: String,
    var ourGoal: String?,
    var type: String?,
    var goalType: String?,
    var goalTitle: String?,
    var goalDescription: String?,
    var description: String?,
    var unitDescription: String,
    val progressiveTargetModel: RenteBexPublicModel?
)
