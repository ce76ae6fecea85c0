/*
 * Watches utility account info and sets premiseResult to the single owned, active premise that has
 * a "DOM" account whose move-in date is at least minMoveInMonths ago, or to null otherwise. Every
 * emission then runs checkCo2QuizStatus on main. Ignored resource errors trigger refresh, and call
 * showError only while loading.
 */
package app.viewmodel.coroutines

import app.analytics.currentTimeMillisUtc
import app.analytics.monthsBetween
import app.util.DateTextUtils
import java.util.Calendar
import sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel

internal suspend fun GreenUpReportViewModel.fetchUtilitiesInfo() {
    // Two owned, active premises give null rather than either of them, because exactly one must
    // pass the first filter.
    utilitiesProvider.utilityAccountInfo.handleErrorAndEmptyBody(
            ignoredResourceError = {
                refresh()
                if (isLoading) showError(it)
            }
    ).collect { info ->
        // Only a single owned, active premise with a long enough domestic account qualifies
        premiseResult.value = info.premises?.mapNotNull { premiseModel ->
            premiseModel.takeIf { it.sharedResourceDetails?.owner == true && it.active == true }
        }?.takeIf { it.size == 1 }?.single()?.takeIf { premiseModel ->
            premiseModel.accounts?.any {
                val currentTimestamp = currentTimeMillisUtc(Calendar.getInstance())
                val inviteTimestamp =
                        DateTextUtils.parseIso8601(it.moveInDate)?.time
                monthsBetween(
                        currentTimestamp,
                        inviteTimestamp
                ) >= minMoveInMonths && it.accountType == "DOM"
            } == true
        }

        // This runs after premiseResult is set, so the quiz check sees the new premise.
        onMain { checkCo2QuizStatus() }
    }
}
