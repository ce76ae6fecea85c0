/*
 * Callback that posts a message to toastMessageMutable through StringLiveDataHelper; empty or
 * whitespace-only messages become null in takeUnless and are dropped without posting.
 */
package app.viewmodel.coroutines

import kotlin.text.isBlank
import sg.com.brilalor.spservices.fragment.StringLiveDataHelper
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

class EvChargingInputHandler(private val viewModel: EvChargingListViewModelV2) : (String) -> Unit {

    override fun invoke(fallbackMessage: String) {
        val validMessage = fallbackMessage.takeUnless { it.isBlank() }
        if (validMessage != null) {
            StringLiveDataHelper.postStringEvent(validMessage, viewModel.toastMessageMutable)
        }
    }
}
