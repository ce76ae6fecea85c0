package greenup

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.BffApi
import sg.com.brilalor.spservices.model.community.VerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** Checks the SMS one-time code sent by [RequestOtpUseCase], linking the number's Taltania account (through the BFF service). */
class VerifyOtpUseCase(private val bffApi: BffApi) {

    fun verifyOtp(model: VerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>> = bffApi.verifyOtp(model)
}
