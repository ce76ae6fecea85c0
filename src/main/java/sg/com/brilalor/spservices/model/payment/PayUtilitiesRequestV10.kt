/*
 * Models the JSON body of a utilities payment request: Gson maps each property to the snake_case
 * key in its @SerializedName. The device property starts as an empty Device unless the caller
 * passes or sets another. The three extension functions copy the same nine Device fields into
 * DeviceInput, DeviceInputV2 and DeviceV2.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

import sg.com.brilalor.spservices.api.request.DeviceInput
import sg.com.brilalor.spservices.api.request.DeviceInputV2

data class PayUtilitiesRequestV10(
	@SerializedName("init_auth_id") var initAuthId: String? = null,
	@SerializedName("channel") var channel: String? = null,
	@SerializedName("sub_channel") var subChannel: String? = null,
	@SerializedName("source_of_fund") var sourceOfFund: PayUtilitiesRequest.PaymentSourceOfFunds? = null,
	@SerializedName("order_items") var orderItems: List<PaymentRequest.OrderItem>? = null,
	@SerializedName("device") var device: Device? = Device()
) {
}

/**
 * Arguments are passed by position, so this order must match DeviceInput's constructor parameter
 * order.
 */
fun Device.toDeviceInput(): DeviceInput {
	return DeviceInput(
		this.browser, this.acceptHeader, this.threedsChallengeWindowSize,
		this.colorDepth, this.javaEnabled, this.language, this.screenHeight, this.screenWidth, this.timeZone
	)
}

/**
 * Same nine fields in the same order as toDeviceInput, targeting DeviceInputV2's constructor.
 */
fun Device.toDeviceInputV2(): DeviceInputV2 {
	return DeviceInputV2(
		this.browser, this.acceptHeader, this.threedsChallengeWindowSize,
		this.colorDepth, this.javaEnabled, this.language, this.screenHeight, this.screenWidth, this.timeZone
	)
}

/**
 * Same positional copy again, producing a DeviceV2.
 */
fun Device.toDeviceV2(): DeviceV2 {
	return DeviceV2(
		this.browser, this.acceptHeader, this.threedsChallengeWindowSize,
		this.colorDepth, this.javaEnabled, this.language, this.screenHeight, this.screenWidth, this.timeZone
	)
}
