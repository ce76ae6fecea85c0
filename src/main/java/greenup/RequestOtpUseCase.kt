package greenup

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.BffApi
import sg.com.brilalor.spservices.model.community.RequestOtpModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** Sends an SMS one-time code to a mobile number (through the BFF service). */
class RequestOtpUseCase(private val bffApi: BffApi) {

    fun requestOtp(model: RequestOtpModel): Flow<ResourceV2<ResponseBody>> = bffApi.requestOtp(model)
}
