/*
 * Starts a charging session through the repository and turns each emitted result into the order id
 * as a plain string. A success whose order id is null or empty is logged as a warning and emitted
 * as an error with a default ResourceError. A repository error passes through with its error kept.
 */
package ev

import app.logging.LogDispatcher
import app.logging.LogLevel
import app.repository.EvRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * @param evService The repo for fetching ev data.
 */
class EvStartChargeUseCaseImpl(
    private val evService: EvRepository
) : FlexigoSignTokenUseCase {

    override fun getSignToken(
        evseId: String,
        sessionId: String?,
        userId: String?,
        deviceId: String?,
        channelId: String?
    ): Flow<ResourceV2<String>> {
        return evService.startCharging(evseId, sessionId, userId, deviceId, channelId).map { response ->
            when (response) {
                is ResourceV2.Success -> {
                    val orderId = response.data?.orderId
                    // A missing data object and an empty id are both treated as invalid, but a
                    // blank id such as " " still counts as valid.
                    if (orderId.isNullOrEmpty()) {
                        val message = "Order Id is invalid: ${response.data?.orderId}"
                        // Lazily create the shared log dispatcher before logging the warning
                        val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            // The second null check inside the lock stops two threads that both
                            // saw null from each creating a dispatcher.
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        dispatcher?.log("EvStartChargeUseCaseImpl", message, LogLevel.WARNING)
                        ResourceV2.Error(ResourceError())
                    } else {
                        // orderId is smart-cast to a non-null String here because the
                        // isNullOrEmpty contract rules out null in this branch.
                        ResourceV2.Success(orderId)
                    }
                }
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
    }
}
