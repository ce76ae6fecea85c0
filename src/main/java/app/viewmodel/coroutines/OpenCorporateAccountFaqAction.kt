/*
 * Click action that opens, in the view model's web view, the corporate account FAQ URL read from
 * app config under urls_faq_corporate_account.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2

class OpenCorporateAccountFaqAction(private val viewModel: ConsumptionChartViewModelV2): () -> Unit {
    override fun invoke() {
        viewModel.navigateToWebView(
            viewModel.appConfigManager.getConfig().getString("urls_faq_corporate_account")
        )
    }
}
