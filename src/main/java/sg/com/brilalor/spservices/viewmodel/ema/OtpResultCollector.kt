/*
 * Receives OTP responses from EmaProvidePayNowViewModel.submitMobile and posts the submitted
 * number into otpResult, ignoring the body.
 */
package sg.com.brilalor.spservices.viewmodel.ema

import app.event.ContentEvent
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class OtpResultCollector(private val model: EmaProvidePayNowViewModel, private val mobileNumber: String) :
    FlowCollector<ResponseBody> {

    override suspend fun emit(value: ResponseBody) {
        model.otpResult.value = ContentEvent(mobileNumber)
    }
}
