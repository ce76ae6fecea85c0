package greenup

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.community.EmaEnrollRequestModel
import sg.com.brilalor.spservices.model.community.EmaVerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** EMA challenge enrolment and PayNow number confirmation, as the OTP screen uses them. */
interface EmaUseCase {

    fun verifyOtp(model: EmaVerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>>

    fun enroll(model: EmaEnrollRequestModel): Flow<ResourceV2<ResponseBody>>
}
