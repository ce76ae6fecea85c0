package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * orderStatus is nullable, so callers must handle a missing status.
 */
class StopChargingResponseBody(
    @b_2("order_status") val orderStatus: String?,
)
