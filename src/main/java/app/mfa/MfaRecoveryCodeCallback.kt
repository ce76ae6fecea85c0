/*
 * Relays the credentials or failure from an Auth0 recovery-code login to the recovery-code view
 * model, ending its job first in both cases.
 */
package app.mfa

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import sg.com.brilalor.spservices.viewmodel.mfa.MfaRecoveryCodeViewModel

class MfaRecoveryCodeCallback(private val viewModel: MfaRecoveryCodeViewModel) : Callback<Credentials, AuthenticationException> {

    override fun onFailure(error: AuthenticationException) {
        viewModel.jobEnded()
        viewModel.onAuth0LoginFailure(error)
    }

    override fun onSuccess(result: Credentials) {
        viewModel.jobEnded()
        // The credentials' recovery code is stored in mfaToken before the success handler runs.
        viewModel.mfaToken = result.recoveryCode
        viewModel.onAuth0LoginSuccess(result)
    }
}
