/*
 * Loads charging point locations from the repository, narrows them with an optional selection
 * filter, and attaches favourite status and a currently active promotion to each. Promotions are
 * read once from preferences when the use case is built, while the repository call runs each time
 * the returned flow is collected. The flow emits exactly one value: an Error when the call fails
 * or returns no data, otherwise a Success holding the mapped locations, the connector prices and
 * whether any location, before filtering, is exclusive.
 */
package ev

import app.datastore.AppStorage
import app.domain.AppStateProvider
import app.repository.EvRepository
import app.util.DateTextUtils
import app.util.isHttpUrl
import app.viewmodel.coroutines.SelectionState
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.model.ev.ChargingPointV2
import sg.com.brilalor.spservices.model.ev.PromoInfo
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class EvChargingPointsUseCaseImpl(
    private val api: EvRepository,
    private val userProvider: UserProvider,
    private val cache: AppStorage,
    appStateProvider: AppStateProvider
): EvChargingPointsUseCase {

    /**
     * Each map is one promotion with location_id, start_date, end_date, label and url entries; a
     * missing preference list gives no promotions.
     */
    private val promotions: List<Map<String, Any?>> =
        appStateProvider.preferences.readMapList("eva_config_promotions").orEmpty()

    override fun getFilteredChargingPointLocations(userId: String, filter: SelectionState?): Flow<ResourceV2<ChargingPointV2>> = flow {
        // Whether the user has accepted the terms is passed to the repository on every collection.
        val response = api.getChargingPointLocation(userProvider.hasAcceptedTerms())
        when (response) {
            is ResourceV2.Success -> {
                val chargingPointLocations = response.data
                if (chargingPointLocations == null) {
                    emit(ResourceV2.Error(ResourceError()))
                    return@flow
                }

                // Computed from the unfiltered list, so it stays true even when the filter removes
                // every exclusive location.
                val containsExclusive = chargingPointLocations.locations?.any { location -> location.isExclusive } ?: false

                // filter locations
                val filteredLocations = chargingPointLocations.locations?.let { locations ->
                    var tempList = locations

                    // A null filter leaves the list as it is; otherwise each check below that
                    // applies narrows the result of the one before, so they combine as a logical
                    // AND.
                    filter?.let { f ->
                        if (f.enabled) {
                            // Keeps locations with at least one connector whose available count is
                            // not zero; a location with no connectors is dropped.
                            tempList = tempList.filter { location ->
                                location.connectors.orEmpty().any { connector -> connector.available != 0 }
                            }
                        }

                        if (f.selected) {
                            tempList = tempList.filter { it.isExclusive }
                        }

                        // Each connector is labelled as power type, a space, then kWh, for example
                        // "DC 50", and a location stays if any of its labels is among the selected
                        // items.
                        if (f.items.size > 0) {
                            tempList = tempList.filter { location ->
                                location.connectors.orEmpty().any { connector ->
                                    f.items.contains("${connector.powerType} ${connector.kwh}")
                                }
                            }
                        }
                    }

                    tempList
                } ?: listOf()

                // assign location data
                val favLocations = cache.getEvFavoriteLocations()[userId] ?: listOf()
                // Favourites are looked up by userId; a user with no entry has no favourites.
                val weHaveTheResults = filteredLocations.map { location ->
                    val locationId = location.id ?: ""
                    ChargingPointLocationData(
                        chargingPointLocation = location,
                        isFavorite = favLocations.contains(location.id) == true,
                        promoInfo = promotions.firstOrNull {
                            // The first promotion that passes every check below is used, and any
                            // later match is ignored.
                            val promoLocationId = it["location_id"] as? String
                            val promoStart = it["start_date"] as? String
                            val promoEnd = it["end_date"] as? String
                            val promoLabel = it["label"] as? String
                            val promoUrl = it["url"] as? String
                            // The location must match, both dates must be present, the current
                            // time must fall inside the window, the URL must be an http URL and
                            // the label must be non-blank.
                            promoLocationId == locationId
                                    && !promoStart.isNullOrBlank()
                                    && !promoEnd.isNullOrBlank()
                                    && run {
                                        // the promotion applies only strictly between its start and end dates
                                        val startDate = DateTextUtils.parseDate(promoStart, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                                        val endDate = DateTextUtils.parseDate(promoEnd, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                                        val now = Calendar.getInstance().timeInMillis
                                        // An unparsable start counts as 0L and so never blocks,
                                        // while an unparsable end counts as 0L and so always
                                        // fails; the current time is read again for each promotion
                                        // checked.
                                        now > (startDate?.time ?: 0L) && now < (endDate?.time ?: 0L)
                                    }
                                    && promoUrl.isHttpUrl()
                                    && !promoLabel.isNullOrBlank()
                        }?.let {
                            // Label and url are read again from the matched map, and the checks
                            // above ensure the label is non-blank.
                            PromoInfo(
                                label = (it["label"] as? String) ?: "",
                                url = (it["url"] as? String) ?: ""
                            )
                        }
                    )
                }

                // connectorPrices falls back to an empty list when the response has none.
                emit(
                    ResourceV2.Success(
                        ChargingPointV2(
                            chargingPoints = weHaveTheResults,
                            connectorPrices = chargingPointLocations.chargingConnectorPrices ?: listOf(),
                            hasExclusiveCharger = containsExclusive
                        )
                    )
                )
            }
            is ResourceV2.Error -> {
                // The repository error is passed on unchanged.
                emit(ResourceV2.Error(response.error))
            }

        }
    }
}
