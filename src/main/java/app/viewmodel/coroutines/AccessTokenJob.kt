/*
 * Fetches credentials from the view model's credentials manager and posts the access token to
 * urlMutable, posting an empty string on error or a null token.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.SecureWebViewViewModel

class AccessTokenJob(
    private val viewModel: SecureWebViewViewModel,
) {
  suspend fun run() {
    when (val credentials = viewModel.credentialsManager.getCredentials()) {
      is ResourceV2.Success -> {
        viewModel.urlMutable.postValue(credentials.data?.accessToken.orEmpty())
      }

      is ResourceV2.Error -> viewModel.urlMutable.postValue("")
      else -> Unit
    }
  }
}
