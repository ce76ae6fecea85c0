/*
 * Checks the "PILOT-GREENSCORE" segment and shows the report banner in the listing only for a
 * qualifying domestic owner. Every other outcome, including an error, an empty body or a missing
 * account, falls back to fetchBanner through onMain(false).
 */
package app.viewmodel.coroutines

import app.analytics.currentTimeMillisUtc
import app.analytics.monthsBetween
import app.util.DateTextUtils
import java.util.Calendar
import sg.com.brilalor.spservices.model.community.ReportBannerDisplayItem
import sg.com.brilalor.spservices.viewmodel.QuestsViewModelV2

/**
 * Body of the coroutine launched by QuestsViewModelV2.shouldUserSeeReportBanner.
 */
internal suspend fun QuestsViewModelV2.shouldUserSeeReportBanner(
    
    ) {
    (this.segmentationRepository.hasValidSegment("PILOT-GREENSCORE").handleErrorAndEmptyBody { this.onMain(false) { this@shouldUserSeeReportBanner.fetchBanner() } }
                .collect {
                    if (it) {
                        this.mutableUtilityAccount.value?.premises?.let {
                            // The user qualifies only with exactly one premise that is both owned
                            // and active; with zero or several such premises the result is null.
                            val isDomesticSingleAccountOwner = it.filter {
                                it.sharedResourceDetails?.owner == true && it.active == true
                            }.takeIf { it.size == 1 }?.let { ownedPremises ->
                                val accounts = ownedPremises.first().accounts
                                // The minimum number of months since move-in is read from app
                                // config.
                                val minMoveInMonths = this.vmInjectionWrapper.appConfigManager.getConfig().readInt(
                                        "community_config_green_score_min_move_in_month")
                                accounts?.any {
                                    Calendar.getInstance().let { cal ->
                                        val currentTimeMillis = currentTimeMillisUtc(cal)


                                        // An account qualifies when its type is "DOM" and the
                                        // months from its moveInDate to now reach the minimum; for
                                        // example, a minimum of 6 and a move-in 8 months ago
                                        // passes.
                                        monthsBetween(currentTimeMillis, DateTextUtils.parseIso8601(it.moveInDate)?.time) >= minMoveInMonths && it.accountType == "DOM"
                                    }
                                }
                            }
                            // The value is compared with true because it is null when the premise
                            // check fails or accounts is null.
                            if (isDomesticSingleAccountOwner == true) {
                                this.itemsLoadedChecklist["BANNER_CONTENT_LOADED"] = true
                                this@shouldUserSeeReportBanner.rebuildListing(questsRankContent = ReportBannerDisplayItem())
                            } else {
                                this.onMain(false) { this@shouldUserSeeReportBanner.fetchBanner() }
                            }
                        } ?: this.onMain(false) { this@shouldUserSeeReportBanner.fetchBanner() }
                    } else {
                        this.onMain(false) { this@shouldUserSeeReportBanner.fetchBanner() }
                    }
                })
}
