/*
 * Adapts the EMA challenge calls of EmaRepository to EmaUseCase. Each method forwards its request
 * model and maps every emitted result into a ResourceV2<ResponseBody>, copying success data and
 * error details across unchanged.
 */
package greenup

import app.community.EmaRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.community.EmaEnrollRequestModel
import sg.com.brilalor.spservices.model.community.EmaVerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

class EmaChallengeRepositoryImpl @Inject constructor(
    private val api: EmaRepository,
) : EmaUseCase {
    /**
     * Re-wraps each emission instead of returning the flow as is. The when covers Success and
     * Error, so every emission comes out as passed-through data or a passed-through error.
     */
    override fun verifyOtp(model: EmaVerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>> =
        api.verifyEmaOtp(model).map { response ->
            when (response) {
                is ResourceV2.Success -> ResourceV2.Success(response.data)
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }

    /**
     * Same mapping as verifyOtp, applied to the enrolEmaChallenge call.
     */
    override fun enroll(model: EmaEnrollRequestModel): Flow<ResourceV2<ResponseBody>> =
        api.enrolEmaChallenge(model).map { response ->
            when (response) {
                is ResourceV2.Success -> ResourceV2.Success(response.data)
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
}
