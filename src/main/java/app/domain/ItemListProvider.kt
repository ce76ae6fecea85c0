/*
 * Defines how bill service account info becomes a list of bill service models.
 */
package app.domain

import app.billing.model.BillServiceAccountsInfo
import app.billing.model.BillServiceModel

interface ItemListProvider {
    fun loadItems(billServiceAccountsInfo: BillServiceAccountsInfo): List<BillServiceModel>
}
