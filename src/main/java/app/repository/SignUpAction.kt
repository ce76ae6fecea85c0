package app.repository

import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.request.SignUpRequest
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Signs up a new user with the sign-in service; the block is run by withContext. The marketing
 * opt-in is sent for both e-mail and push, as strings.
 */
@Suppress("FunctionName")
fun SignUpAction(
    repository: AuthRepository,
    email: String,
    password: String,
    name: String,
    phoneNumber: String,
    optIn: Boolean,
    referralCode: String?
): suspend CoroutineScope.() -> ResourceV2<ResponseBody> = {
    val api = repository.auth0Api
    val metadata = SignUpRequest.UserMetadata(
        name = name,
        number = phoneNumber,
        emailMarketing = optIn.toString(),
        notificationMarketing = optIn.toString(),
        referralCode = referralCode
    )
    api.signUp(api.signUpRequest(email, password, metadata))
}
