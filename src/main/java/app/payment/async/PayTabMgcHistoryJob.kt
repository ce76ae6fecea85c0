/*
 * Loads MGC bill history into the view model's bill history; an error or empty body clears the
 * items instead.
 */
package app.payment.async

import sg.com.brilalor.spservices.viewmodel.payment.PayTabViewModelV2

suspend fun PayTabViewModelV2.PayTabMgcHistoryJob() {
    mgcHistoryProvider.billHistory()
            .handleErrorAndEmptyBody {
                mutableItems.value = emptyList()
            }
            .collect { newItems ->
                buildBillHistory(newItems)
            }
}
