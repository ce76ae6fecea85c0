/*
 * One daily check-in entry; padding and gravity stay mutable after construction.
 */
package rewards.model

data class DailyCheckInModel(
    val label : String = "",
    val leafCount : Int = 0,
    val checkedIn : Boolean = false,
    var padding : Int = 0,
    var gravity : Int = 0
)
