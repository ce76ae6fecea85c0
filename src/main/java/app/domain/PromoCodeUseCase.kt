/*
 * Validates REC promo codes and decides whether an accepted code applies to a given project.
 * fetchProfile either reuses appliedPromo when its code matches, or wraps the repository's
 * validity flow in PromoCodeFlow. That flow's collector turns each response into a PromoCodeModel,
 * stores it in appliedPromo and then runs the project check. mergeProfile and applyToProject
 * perform that check, returning null for a code mismatch, the promo when the project is eligible
 * and an invalid placeholder model otherwise.
 */
package app.domain

import app.analytics.StringResolver
import app.rec.order.PromoCodeModel
import app.repository.RecOrdersRepository
import app.util.formatLongCentsAsCurrency
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.rec.RecCheckValidityResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PromoCodeUseCase(
    private val api: RecOrdersRepository,
    private val resources: StringResolver,
) : ProfileRepository {

    /**
     * Holds the last promo accepted by the API, even one found ineligible for the project it was
     * checked against; the collector writes it and clearSession resets it.
     */
    var appliedPromo: PromoCodeModel? = null

    override fun clearSession() {
        appliedPromo = null
    }

    /**
     * A null promo falls back to appliedPromo; with nothing cached the result is null.
     */
    override fun mergeProfile(projectExternalId: String, promoCode: String, promo: PromoCodeModel?): PromoCodeModel? =
        if (promo == null) {
            appliedPromo?.run { applyToProject(projectExternalId, promoCode, this) }
        } else {
            applyToProject(projectExternalId, promoCode, promo)
        }

    override fun fetchProfile(projectExtId: String, promoCode: String): Flow<ResourceV2<PromoCodeModel?>> {
        // On a cache hit no repository call is made and the eligibility check is redone for the
        // new project id, so the stored API answer is reused across projects.
        if (appliedPromo?.promoCode == promoCode) {
            return flowOf(ResourceV2.Success(mergeProfile(projectExtId, promoCode, appliedPromo)))
        }

        // Each collection of the returned flow collects the repository flow anew and maps every
        // emission.
        return PromoCodeFlow(api.checkRecValidity(promoCode), this, promoCode, projectExtId)
    }

    /**
     * Returns null if the promo code doesn't match [promo], the promo itself if it applies to the project,
     * else an invalid promo for the code.
     */
    private fun applyToProject(
        projectExtId: String,
        stringExtId: String,
        promo: PromoCodeModel,
    ): PromoCodeModel? =
        if (stringExtId == promo.promoCode) {
            // A null eligibleProjects list matches neither branch and yields the placeholder
            // below. Example: code ABC limited to projects P1 and P2, checked for P3, gives the
            // placeholder.
            if (promo.eligibleProjects?.isEmpty() == true) {
                promo // empty means it applies to every project
            } else if (promo.eligibleProjects?.contains(projectExtId) == true) {
                promo
            } else {
                // The placeholder keeps the entered code, has the second argument true and the
                // third false, uses the none label and has no type.
                PromoCodeModel(stringExtId, true, false, resources.getString(R.string.label_promo_none), null)
            }
        } else {
            null
        }

    private class PromoCodeFlow(
        private val flow: Flow<ResourceV2<RecCheckValidityResponseModel>>,
        private val useCase: PromoCodeUseCase,
        private val stringExtId: String,
        private val projectExtId: String,
    ) : Flow<ResourceV2<PromoCodeModel?>> {
        override suspend fun collect(collector: FlowCollector<ResourceV2<PromoCodeModel?>>) {
            flow.collect(
                PromoCodeFlowCollector(
                    collector,
                    useCase,
                    stringExtId,
                    projectExtId
                )
            )
        }

        private class PromoCodeFlowCollector(
            private val collector: FlowCollector<ResourceV2<PromoCodeModel?>>,
            private val useCase: PromoCodeUseCase,
            private val stringExtId: String,
            private val projectExtId: String,
        ) : FlowCollector<ResourceV2<RecCheckValidityResponseModel>> {
            override suspend fun emit(value: ResourceV2<RecCheckValidityResponseModel>) {
                // Only FIXED_AMOUNT and PERCENTAGE successes become models. A success with any
                // other type or with null data becomes an Error with a fresh ResourceError, and
                // upstream errors pass their error through.
                val transformed = when (value) {
                    is ResourceV2.Success -> if (value.data?.promotionType == "FIXED_AMOUNT" ||
                        value.data?.promotionType == "PERCENTAGE"
                    ) {
                        // A missing value becomes 0. FIXED_AMOUNT treats it as cents for currency
                        // formatting, while PERCENTAGE inserts the number as is, so 15 fills the
                        // percentage label with 15.
                        val percentageValue = value.data?.value ?: 0L
                        val label = when (value.data?.promotionType) {
                            "FIXED_AMOUNT" -> String.format(
                                Locale.US,
                                useCase.resources.getString(R.string.label_promo_fixed),
                                percentageValue.formatLongCentsAsCurrency(),
                            )
                            "PERCENTAGE" -> String.format(
                                Locale.US,
                                useCase.resources.getString(R.string.label_promo_percentage),
                                percentageValue,
                            )
                            else -> ""
                        }
                        val promoType = value.data?.promotionType ?: ""
                        val promo = PromoCodeModel(stringExtId, true, true, label, promoType, percentageValue, value.data?.eligibleProjectExtIDs)
                        // Cached before the eligibility check, so a code valid only for other
                        // projects is still remembered and later served from the cache by
                        // fetchProfile.
                        useCase.appliedPromo = promo

                        ResourceV2.Success(useCase.mergeProfile(projectExtId, stringExtId, promo))
                    } else {
                        ResourceV2.Error(ResourceError())
                    }
                    is ResourceV2.Error -> ResourceV2.Error(value.error)
                }
                // Exactly one transformed value is emitted downstream for each upstream value.
                collector.emit(transformed)
            }
        }
    }
}
