package app.mfa

import sg.com.brilalor.spservices.viewmodel.mfa.MfaRecoveryCodeViewModel

class MfaRecoveryCodeCallback(private val viewModel: MfaRecoveryCodeViewModel) : k8.a_2<n8.b_2, j8.d_2> {

    override fun onFailure(error: j8.d_2) {
        // The job is ended on both paths before the result is passed on.
        viewModel.jobEnded()
        viewModel.onAuth0LoginFailure(error)
    }

    override fun onSuccess(result: n8.b_2) {
        viewModel.jobEnded()
        // The token is stored before the success handler runs.
        viewModel.mfaToken = result.c()
        viewModel.onAuth0LoginSuccess(result)
    }
}
