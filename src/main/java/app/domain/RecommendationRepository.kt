/*
 * Declares the recommended-project store. It covers loading projects, selection and eligibility
 * queries by index, and price computation with an optional promo. A refresh flag controls whether
 * the next load reloads.
 */
package app.domain

import app.rec.order.PromoCodeModel
import app.rec.order.RecTotalPriceModel
import sg.com.brilalor.spservices.model.charts.HistoryChartResponseModel
import sg.com.brilalor.spservices.model.rec.ConsumerRecProduct
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface RecommendationRepository {
    fun isProjectSelected(index: Int): Boolean
    fun hasSelection(): Boolean
    fun getSelectionCount(): Int
    suspend fun loadRecommendedProjects(refresh: Boolean = false): ResourceV2<List<ConsumerRecProject>?>
    fun getRecommendedProduct(index: Int): ConsumerRecProduct?
    fun getRecommendedProjects(): List<ConsumerRecProject>
    fun isProductEligible(index: Int): Boolean
    /**
     * Returns a string paired with a RecTotalPriceModel for the item at index, given a base charge
     * in cents, a month count and an optional promo.
     */
    fun computeDiscount(
        index: Int,
        baseChargeCents: Long,
        rawMonthsDuration: Int,
        appliedPromo: PromoCodeModel?,
    ): Pair<String, RecTotalPriceModel>
    fun showHistoryChart(response: HistoryChartResponseModel)
    fun selectProject(index: Int)
    /** After a purchase the stock has changed: the next [loadRecommendedProjects] reloads them. */
    fun setRefreshNeeded(refreshNeeded: Boolean)
}
