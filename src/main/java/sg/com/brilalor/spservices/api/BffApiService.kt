package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import sg.com.brilalor.spservices.model.community.RequestOtpModel
import sg.com.brilalor.spservices.model.community.VerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface BffApiService {

    /**
     * The raw ResponseBody is returned unparsed, wrapped in ResourceV2.
     */
    @o_2(BffApiPath.REQUEST_EMA_OTP)
    fun requestOtp (@a_2 requestOtpModel: RequestOtpModel): Flow<ResourceV2<ResponseBody>>

    @o_2(BffApiPath.VERIFY_TALTANIA_OTP)
    fun verifyOtp (@a_2 verifyOtpRequestModel: VerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>>

}
