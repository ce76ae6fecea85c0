/*
 * Turns the stop-charging response into a Resource posted to the repository's stringResult with
 * postValue. A successful response with a non-empty orderStatus posts that status as a success. A
 * missing body or an empty status logs a WARNING through the lazily created LogDispatcher and
 * posts a bare error. HTTP error responses and call failures are converted by the API's
 * errorConverter.
 */
package app.repository

import app.logging.LogDispatcher
import app.logging.LogLevel
import retrofit2.Callback
import app.util.DateTextUtils
import retrofit2.Call
import retrofit2.Response
import sg.com.brilalor.spservices.model.ev.StopChargingResponseBody
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * The constructor parameter is a ChargingRepository, whose stringResult and api are the only
 * members used here.
 */
class StopChargingCallback(private val viewModel: ChargingRepository) :
    Callback<StopChargingResponseBody> {
    override fun onResponse(
        call: Call<StopChargingResponseBody>,
        response: Response<StopChargingResponseBody>
    ) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                // Both null and empty order statuses fall to the warning branch.
                if (!DateTextUtils.isNullOrEmpty(response.body()?.orderStatus)) {
                    viewModel.stringResult.postValue(Resource.success(response.body()?.orderStatus))
                } else {
                    // The dispatcher is created with the same double-checked locking as the branch
                    // below.
                    var dispatcher = LogDispatcher.instance
                    if (dispatcher == null) {
                        synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                        }
                        dispatcher = LogDispatcher.instance
                    }
                    dispatcher?.logDefault(
                        "ChargingRepository",
                        "Order status is null",
                        LogLevel.WARNING
                    )
                    // The bare error tells observers the call finished without a usable status.
                    viewModel.stringResult.postValue(Resource.error())
                }
            } else {
                // The body can be null even on a 2xx response, which is logged with a separate
                // message.
                var dispatcher = LogDispatcher.instance
                if (dispatcher == null) {
                    synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                    dispatcher = LogDispatcher.instance
                }
                dispatcher?.logDefault(
                    "ChargingRepository",
                    "Order status response is null",
                    LogLevel.WARNING
                )
                viewModel.stringResult.postValue(Resource.error())
            }
        } else {
            // For non-2xx responses the converter receives both the original request and the
            // response, and its result is posted as is.
            viewModel.stringResult.postValue(
                viewModel.api.errorConverter
                    .processErrorResponse(call.request(), response)
            )
        }
    }

    /**
     * Failures where no response was received, such as network errors, are converted from the
     * exception together with the request.
     */
    override fun onFailure(call: Call<StopChargingResponseBody>, t: Throwable) {
        viewModel.stringResult.postValue(
            viewModel.api.errorConverter.processApiException(call.request(), t)
        )
    }
}
