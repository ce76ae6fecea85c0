/*
 * Exposes OTP send and verify calls, delegating each one unchanged to BffApiService on the
 * authenticated MuleSoft endpoint. Both return the raw ResponseBody wrapped in a Flow of
 * ResourceV2. The errorConverter is held for callers but is not used here.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.community.RequestOtpModel
import sg.com.brilalor.spservices.model.community.VerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

class BffApi constructor(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    /**
     * The service is created from the auth endpoint builder, so these calls go through the
     * authenticated client.
     */
    private val muleSoftAuthApiService = muleSoftRetrofitBuilder.buildAuthEndpoint().create(BffApiService::class.java)

    fun requestOtp(requestOtpModel: RequestOtpModel): Flow<ResourceV2<ResponseBody>> = muleSoftAuthApiService.requestOtp(requestOtpModel)

    fun verifyOtp(verifyOtpRequestModel: VerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>> = muleSoftAuthApiService.verifyOtp(verifyOtpRequestModel)
}
