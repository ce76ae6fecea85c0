/*
 * Opens the web view at the configured FAQ sharing URL, titled with the FAQ title string, as a
 * no-argument action.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModelV2

class OpenFaqSharingWebViewAction(private val viewModel: OtherServicesViewModelV2) : () -> Unit {
  override fun invoke() {
    viewModel.navigateToWebView(
      viewModel.vmInjectionWrapper.injection.appConfig.getUrl("urls_faq_sharing_getting_invited"),
      baseTitle = R.string.urls_faq_title)
  }
}
