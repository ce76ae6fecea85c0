/*
 * Click action that opens the sharing FAQ URL from app config in a web view titled with the
 * shared-premises menu string.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModel

class OpenSharingFaqAction(val viewModel: OtherServicesViewModel): () -> Unit {
    override fun invoke() {
        viewModel.navigateToWebView(
            viewModel.vmInjectionWrapper.appConfigManager.getConfig().getString("urls_faq_sharing_getting_invited"),
            titleId = R.string.menu_my_shared_premises
        )
    }
}
