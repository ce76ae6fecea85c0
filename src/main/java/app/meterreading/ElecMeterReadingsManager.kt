package app.meterreading

import app.domain.EcoBoardRepository
import app.meter.ElecMeterReadingHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.MeterReadingApi
import sg.com.brilalor.spservices.model.meterreading.ElecMeterRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UtilitiesProvider

/**
 * The electricity meter reading history (ElectricityMeterReadingsFragment): the meters of the
 * user's utilities accounts ([featureKeys], the account numbers) with their readings, loaded by
 * [checkFeatures] and read per meter ([meterNumbers], [historyAt], [getPage]).
 */
class ElecMeterReadingsManager(
    private val meterReadingApi: MeterReadingApi,
    private val utilitiesProvider: UtilitiesProvider
) : EcoBoardRepository {

    private var histories: List<ElecMeterReadingHistory> = emptyList()

    /** The account numbers of the user's premises. */
    override val featureKeys: List<String>
        get() = utilitiesProvider.getUtilityAccount().value?.peekData()?.premises.orEmpty()
            .flatMap { it.accounts.orEmpty() }
            .mapNotNull { it.accountNumber }
            .distinct()

    override fun fetchConfig(): Flow<ResourceV2<Unit>> = checkFeatures(featureKeys).map { resource ->
        when (resource) {
            is ResourceV2.Success -> ResourceV2.Success(Unit)
            is ResourceV2.Error -> resource
        }
    }

    /** Loads the electricity meters of [featureKeys] (account numbers); true once they are kept. */
    override fun checkFeatures(featureKeys: List<String>): Flow<ResourceV2<Boolean>> =
        meterReadingApi.getElectricityReadings(ElecMeterRequestModel(featureKeys)).map { resource ->
            when (resource) {
                is ResourceV2.Success -> {
                    histories = resource.data?.accountMeters.orEmpty().flatMap { account ->
                        account.meters.orEmpty().map { meter ->
                            ElecMeterReadingHistory(
                                accountNumber = account.accountNumber.orEmpty(),
                                meterNumber = meter.meterNumber.orEmpty(),
                                meterType = meter.meterType.orEmpty(),
                                measurementId = meter.measurementId.orEmpty(),
                                currentStatus = meter.currentStatus.orEmpty(),
                                meterDateFrom = meter.meterDateFrom.orEmpty(),
                                meterDateTo = meter.meterDateTo.orEmpty(),
                                readings = meter.readings.orEmpty()
                            )
                        }
                    }
                    ResourceV2.Success(true)
                }
                is ResourceV2.Error -> resource
            }
        }

    override fun getPage(page: Int): ElecMeterReadingHistory? = histories.getOrNull(page)

    override fun meterNumbers(): List<String> = histories.map { it.meterNumber }

    override fun historyAt(index: Int): ElecMeterReadingHistory = getPage(index) ?: ElecMeterReadingHistory()
}
