package app.domain

import app.meter.ElecMeterReadingHistory
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Eco board config, feature checks and paged meter reading history.
 */
interface EcoBoardRepository {
    val featureKeys: List<String>
    fun fetchConfig(): Flow<ResourceV2<Unit>>
    fun checkFeatures(featureKeys: List<String>): Flow<ResourceV2<Boolean>>
    fun getPage(page: Int): ElecMeterReadingHistory?

    /** The meter numbers of the loaded histories, in the order of [historyAt]. */
    fun meterNumbers(): List<String>

    /** The loaded history of the meter at [index] of [meterNumbers]; an empty one when there is none. */
    fun historyAt(index: Int): ElecMeterReadingHistory
}
