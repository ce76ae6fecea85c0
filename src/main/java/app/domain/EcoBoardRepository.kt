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
}
