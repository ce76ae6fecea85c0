/*
 * Retrofit POST definitions for sending and verifying an OTP, each serializing its model as the
 * JSON body. Both return the raw ResponseBody, so callers parse the payload themselves.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import sg.com.brilalor.spservices.model.community.RequestOtpModel
import sg.com.brilalor.spservices.model.community.VerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface BffApiService {

    /**
     * The body model is serialized by the converter configured on the Retrofit builder.
     */
    @POST(BffApiPath.REQUEST_EMA_OTP)
    fun requestOtp (@Body requestOtpModel: RequestOtpModel): Flow<ResourceV2<ResponseBody>>

    @POST(BffApiPath.VERIFY_TALTANIA_OTP)
    fun verifyOtp (@Body verifyOtpRequestModel: VerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>>

}
