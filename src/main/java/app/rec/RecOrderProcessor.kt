/*
 * Derives a CO2 figure and REC identifiers from REC order data, reading the CO2 factor from app
 * preferences.
 */
package app.rec

import app.analytics.StringResolver
import sg.com.brilalor.spservices.model.rec.RecOrders
import app.domain.AppStateProvider
import kotlin.math.round

class RecOrderProcessor(
    private val configProvider: AppStateProvider,
    val resourceProvider: StringResolver
) {
    /**
     * The Int product is scaled by the stored factor and rounded half to even. For example,
     * quantity 5, price 1 and factor 0.5 give 2.5, which rounds to 2.
     */
    fun calculateCo2(recQuantity: Int, recPrice: Int) =
        round(recQuantity * recPrice * configProvider.preferences.readFloat(REC_CONFIG_CO2_KG_PER_KWH)).toInt()

    /**
     * A null list gives an empty result. Fulfilments without a stock item or recId are skipped,
     * and blank ids are dropped afterwards.
     */
    fun extractRecIds(orderFulfilments: List<RecOrders.OrderFulfilment>?): List<String> {
        val recIds = mutableListOf<String>()
        if (orderFulfilments != null) {
            for (fulfilment in orderFulfilments) {
                fulfilment.stockItem?.recId?.let {
                    recIds.add(it)
                }
            }
        }
        return recIds.filterNot { it.isBlank() }
    }

    private companion object {
        const val REC_CONFIG_CO2_KG_PER_KWH = "consumer_rec_config_co2_kg_per_kwh"
    }
}
