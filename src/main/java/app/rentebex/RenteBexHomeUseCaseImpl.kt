/*
 * Supplies the home screen's usage content: non-chart cards, a fixed summary header for each
 * utility type, and a flow of comparison headers. The comparison flow combines the green-goal auth
 * stream with a segment check and hands each pair to UtilityComparisonHeaderLambda, which reads
 * this class's internal formatter and utilitiesProvider. The summary and the comparison both
 * depend on the same gate: the user has accepted terms and the observed user has a uportal or RBAC
 * scope.
 */
package app.rentebex

import app.analytics.StringResolver
import app.dashboard.model.HistoryChartModel
import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.SusNonChartDisplay
import app.repository.GreenGoalDataSource
import app.usage.UsageCardFactory
import app.usage.StringUsageFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import segmentation.SegmentationRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class RenteBexHomeUseCaseImpl(
    private val usageCardFactory: UsageCardFactory,
    internal val formatter: StringUsageFormatter,
    private val userProvider: UserProvider,
    private val resources: StringResolver,
    private val authRepository: GreenGoalDataSource,
    private val segmentationRepository: SegmentationRepository,
    internal val utilitiesProvider: UtilitiesProvider,
) : RenteBexScreenUseCase {
    /**
     * The factory may return null. The !! turns that into an immediate NullPointerException
     * instead of returning a null card.
     */
    override fun createScreen(
        susDashNonChartType: ChartStatus,
        onProvideConsentCta: (() -> Unit)?,
        onSeeChartInformation: (() -> Unit)?
    ): SusNonChartDisplay = usageCardFactory.createCard(
        chartStatus = susDashNonChartType,
        onProvideConsentCta = onProvideConsentCta,
        onChartInformationCta = onSeeChartInformation,
    )!!

    /**
     * Only "water" and "elec" get the home image and a billing-cycle label. Any other type gets a
     * bare header whose comparison message shows only when there is an unavailability reason. For
     * every type, ctaText carries that reason, or null when terms are accepted and scope is
     * present.
     */
    override fun getSummary(renteBexType: String): RenteBexChartHeader {
        val unavailableReason = getUnavailableReason()
        return when {
            renteBexType == "water" -> {
                RenteBexChartHeader(
                    showComparisonMessage = true,
                    imageResId = R.drawable.ic_sus_your_home,
                    currentBillingCycle = resources.getString(
                        R.string.sus2b_rentebex_water_home_billing_cycle
                    ),
                    ctaText = unavailableReason,
                )
            }

            renteBexType == "elec" -> {
                RenteBexChartHeader(
                    showComparisonMessage = true,
                    imageResId = R.drawable.ic_sus_your_home,
                    currentBillingCycle = resources.getString(
                        R.string.sus2b_rentebex_elec_home_billing_cycle
                    ),
                    ctaText = unavailableReason,
                )
            }

            else -> {
                RenteBexChartHeader(
                    showComparisonMessage = unavailableReason != null,
                    ctaText = unavailableReason,
                )
            }
        }
    }

    override fun getUtilityComparisonHeader(
        historyData: HistoryChartModel?,
        premiseId: String,
        renteBexType: String,
        elecDataAvailable: Boolean,
        waterDataAvailable: Boolean,
    ): Flow<ResourceV2<RenteBexChartHeader>> {
        // Other utility types, and users without accepted terms or the needed scope, get a single
        // Error, and neither the auth source nor the segment source is called.
        return if ((renteBexType == "water" || renteBexType == "elec") && hasRequiredScope()) {
            val authFlow = authRepository.getGreenGoalAuth()
            val featureFlow =
                segmentationRepository.hasValidSegment("GREEN-GOALS-2")

            // combine emits once both flows have produced a value. It emits again whenever either
            // flow emits, re-running the lambda with the latest pair.
            authFlow.combine(
                featureFlow,
                UtilityComparisonHeaderLambda(
                    this,
                    renteBexType,
                    premiseId,
                    historyData,
                    elecDataAvailable,
                    waterDataAvailable,
                )
            )
        } else {
            flowOf(ResourceV2.Error(ResourceError()))
        }
    }

    /**
     * Terms are checked before scope because hasRequiredScope is also false without accepted
     * terms. This way a user who has not accepted terms is asked to review them, not to give
     * consent.
     */
    private fun getUnavailableReason(): String? = when {
        !userProvider.hasAcceptedTerms() -> resources.getString(R.string.sus2b_rentebex_usage_combined_card_review_terms_cta)
        !hasRequiredScope() -> resources.getString(R.string.sus2b_rentebex_usage_combined_card_provide_consent_cta)
        else -> null
    }

    private fun hasRequiredScope(): Boolean {
        // The user is read only after terms are accepted, and its current value is read once. A
        // user that has not been loaded yet (null) therefore counts as lacking scope.
        val user = userProvider.takeIf { it.hasAcceptedTerms() }?.observeUser()?.value
        return user != null && (user.hasUportalScope() || user.hasRbacScope())
    }
}
