package app.domain

import app.analytics.StringResolver
import app.rec.order.PromoCodeModel
import app.rec.order.RecTotalPriceModel
import app.repository.RecOrdersRepository
import kotlin.math.roundToInt
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.HistoryChartResponseModel
import sg.com.brilalor.spservices.model.rec.ConsumerRecProduct
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The green credits on offer and what the user may buy of them: the projects from the REC service,
 * the user's monthly electricity use (from the usage history once shown, otherwise the national
 * average in the client config, 350 kWh without it) as the quantity at 100% of the slider, and the
 * cart's price with a validated promo code taken off.
 */
class RecommendationRepositoryImpl(
    private val api: RecOrdersRepository,
    private val appState: AppStateProvider,
    private val resources: StringResolver,
) : RecommendationRepository {

    private var projects: List<ConsumerRecProject> = emptyList()

    private var selectedIndex = 0

    /** The user's own average monthly use in kWh, once a usage history was shown. */
    private var averageConsumption: Int? = null

    override fun isProjectSelected(index: Int): Boolean =
        getSelectionCount() >= (getRecommendedProduct(index)?.blockSize ?: Int.MAX_VALUE)

    override fun hasSelection(): Boolean = projects.indices.any { isProductEligible(it) }

    override fun getSelectionCount(): Int = averageConsumption
        ?: (appState.getConfig().readFloatObject("consumer_rec_config_national_average_consumption") ?: 350.0f).toInt()

    /** Set after a purchase, until the projects were reloaded. */
    private var refreshNeeded = false

    override fun setRefreshNeeded(refreshNeeded: Boolean) {
        this.refreshNeeded = refreshNeeded
    }

    override suspend fun loadRecommendedProjects(refresh: Boolean): ResourceV2<List<ConsumerRecProject>?> =
        when (val result = api.getConsumerRecProjects(refresh || refreshNeeded)) {
            is ResourceV2.Success -> {
                refreshNeeded = false
                projects = result.data.orEmpty()
                result
            }
            is ResourceV2.Error -> result
        }

    override fun getRecommendedProduct(index: Int): ConsumerRecProduct? = projects.getOrNull(index)?.activeProduct

    override fun getRecommendedProjects(): List<ConsumerRecProject> = projects

    /** At least one block of the project's product is still in stock. */
    override fun isProductEligible(index: Int): Boolean {
        val project = projects.getOrNull(index) ?: return false
        val blockSize = project.activeProduct?.blockSize ?: return false
        return blockSize > 0 && (project.availableStockInKwh?.toDoubleOrNull() ?: 0.0) >= blockSize
    }

    override fun computeDiscount(
        index: Int,
        baseChargeCents: Long,
        rawMonthsDuration: Int,
        appliedPromo: PromoCodeModel?,
    ): Pair<String, RecTotalPriceModel> {
        val promo = appliedPromo?.takeIf { it.isValid && it.promoCode != null && it.type != null }
        val discount = when (promo?.type) {
            "PERCENTAGE" -> baseChargeCents * promo.value / 100
            "FIXED_AMOUNT" -> promo.value
            else -> 0L
        }.coerceIn(0L, baseChargeCents)
        val summary = resources.getStringFormatted(
            R.string.rec_purchase_summary, rawMonthsDuration, projects.getOrNull(index)?.name.orEmpty()
        )
        return summary to RecTotalPriceModel(
            originalPriceInCents = baseChargeCents,
            payableAmountInCents = baseChargeCents - discount,
            isDiscounted = discount > 0,
            discountInCents = discount,
            allowToPay = rawMonthsDuration > 0
        )
    }

    override fun showHistoryChart(response: HistoryChartResponseModel) {
        averageConsumption = response.elec?.averageConsumption?.roundToInt()
    }

    override fun selectProject(index: Int) {
        selectedIndex = index
    }
}
