/*
 * Orders utility service items by comparing the strings that their services' resource ids resolve
 * to through the view model's string provider.
 */
package app.viewmodel.coroutines

import app.billing.model.UtilityServiceItem
import java.util.Comparator
import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModelV2

class OtherServicesComparator<T>(private val viewModel: OtherServicesViewModelV2) : Comparator<UtilityServiceItem> {
    override fun compare(a: UtilityServiceItem, b: UtilityServiceItem): Int {
        // An item with no service falls back to resource id 0.
        val a2 = viewModel.stringProvider.getString(a.service?.stringResId ?: 0)
        val b2 = viewModel.stringProvider.getString(b.service?.stringResId ?: 0)
        return rp.a_2.b(a2, b2)
    }
}
