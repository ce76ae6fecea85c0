/*
 * Builds the ordered line items of the payment tab from each payables result. Owned payables
 * become PayablesUIModel rows, using the premises for address and utility. They are sorted and
 * framed by a heading, an optional auto-pay notice, and either a non-recurring notice or a bottom
 * card style. Shared payables add one heading, and a settled card goes first when no outstanding
 * row exists. Feature toggles, strings and the user all come from the PayableMapper helper.
 */
package app.payment2

import app.payment.PayableMapper
import app.payment.model.PaymentSettledUiModel
import app.payment.model.PayTabLineItem
import app.payment.model.PayablesUIModel
import app.payment.model.PobUiModel
import app.payment.UtilityItemComparator
import app.payment.UtilityTypeTieBreakComparator
import app.repository.PaymentRepository
import app.util.PremiseUtils
import app.util.formatCentsAsCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.payment.Payable
import sg.com.brilalor.spservices.api.response.payment.isValid
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

internal class PremisePayablesUseCaseImpl(
    private val api: PaymentRepository,
    private val helper: PayableMapper
) : PremisePayablesUseCase {

    override fun fetchPayables(
        premises: Array<PremiseResponseModel>?,
        shouldShowAutoPayMessage: Boolean
    ): Flow<ResourceV2<List<PayTabLineItem>>> {
        return api.getPayablesV3().map {
            val payables = when (it) {
                is ResourceV2.Success -> {
                    // Line item types: 3 settled card, 4 outstanding heading, 5 auto-pay notice,
                    // 6 outstanding payable, 7 non-recurring notice, 8 other accounts heading
                    val pair = it.data?.payables?.partition { item -> item?.isOwner == true }
                    // Null or empty premises yield null, which skips the owned section entirely;
                    // otherwise a null partition yields an empty list. partition puts items with
                    // isOwner false or null, and null items, into the second list.
                    val ownerPayables = if (premises.isNullOrEmpty()) null
                        else pair?.first?.toList() ?: emptyList()
                    val otherPayables = pair?.second?.toList() ?: emptyList()
                    val l = arrayListOf<PayTabLineItem>()
                    var accountPayable: PayTabLineItem? = null
                    if (ownerPayables != null) {
                        // premises has entries here, because ownerPayables is only non-null in
                        // that case.
                        val premisesList = premises.orEmpty().toList()
                        val isGiroToggleEnabled = helper.featureToggles.isGiroEnabled()
                        ownerPayables.filter(Payable::isValid)
                            .map { payItem ->
                                val accNumber = payItem.accountNumber.orEmpty()
                                // The returned pair holds the premise address first and the street
                                // name second, and each falls back to an empty string.
                                val address = PremiseUtils.findAddressForAccount(accNumber, premisesList)
                                val streetName = address.second.orEmpty()
                                val premiseAddress = address.first.orEmpty()
                                val utilityType =
                                    PremiseUtils.findUtilitiesForAccount(accNumber, premisesList)
                                // A missing amount is shown as zero cents formatted as currency.
                                val amount = (payItem.amount ?: 0).formatCentsAsCurrency()
                                val recurringEnabled = payItem.recurringEnabled == true
                                // Giro shows only when both the global toggle and the payable's
                                // own flag are on.
                                val giroEnabled = isGiroToggleEnabled && payItem.giroEnabled == true
                                PayablesUIModel(
                                    premiseAddress,
                                    streetName,
                                    utilityType,
                                    amount,
                                    recurringEnabled,
                                    isGiroEnabled = giroEnabled
                                )
                            }.sortedWith(UtilityTypeTieBreakComparator<PayablesUIModel>(UtilityItemComparator<PayablesUIModel>()))
                            .toMutableList().also { items ->
                                if (items.isNotEmpty()) {
                                    // Sorting has already run, so this is the bottom row in
                                    // display order, and its divider is hidden.
                                    items.last().showDivider = false
                                    // The heading and the rest of the owned section are added only
                                    // when at least one owned payable is valid.
                                    l.add(PayTabLineItem(4))
                                    if (helper.featureToggles.isRecurringEnabled() && shouldShowAutoPayMessage) {
                                        l.add(PayTabLineItem(5))
                                    }
                                    val outstandingItems = items.map { item ->
                                        PayTabLineItem(6, item)
                                    }
                                    l.addAll(outstandingItems)
                                    // l.last() is the final type 6 row just added, so the cast to
                                    // PayablesUIModel holds. That row gets the bottom card
                                    // background only when every item is recurring and no notice
                                    // follows.
                                    if (items.any { item -> item.isRecurringEnabled.not() }) {
                                        l.add(PayTabLineItem(7))
                                    } else {
                                        (l.last().data as PayablesUIModel).backgroundRes = R.drawable.card_bg_bottom
                                    }
                                }
                            }
                    }
                    if (otherPayables.isNotEmpty()) {
                        // The heading is added whenever shared payables exist, even if none is
                        // valid. For example, three shared items with two valid account numbers
                        // give the plural title for 2, while zero valid items give the fallback
                        // title.
                        val validPayables = otherPayables.filter { list ->
                            list.isValid() && !list.accountNumber.isNullOrBlank()
                        }
                        val count = validPayables.size
                        val title = if (count > 0) {
                            helper.stringProvider.getPluralString(R.plurals.shared_premises, count)
                        } else {
                            helper.stringProvider.getString(R.string.payment_notification_prem_notgroup_title)
                        }
                        accountPayable = PayTabLineItem(8, PobUiModel(title))
                    }
                    // This is added after the owned section, so the shared heading follows any
                    // outstanding rows and notices.
                    if (accountPayable != null) {
                        l.add(accountPayable)
                    }
                    // The settled card is inserted at index 0, ahead of the shared heading, when
                    // the user has uportal scope, is not excluded by utilitiesProvider, and no
                    // type 6 row exists. For example, empty premises with shared payables give [3,
                    // 8].
                    if (helper.userProvider.user.value.hasUportalScope() &&
                        !helper.utilitiesProvider.isExcluded(helper.userProvider.user.value) &&
                        l.firstOrNull { tab ->
                            tab.type == 6
                        } == null
                    ) {
                        l.add(
                            0,
                            PayTabLineItem(
                                3,
                                PaymentSettledUiModel(
                                    helper.featureToggles.isRecurringEnabled() && shouldShowAutoPayMessage,
                                    helper.stringProvider.getString(R.string.payment_status_noitem_title),
                                    helper.stringProvider.getString(R.string.payment_status_noitem_desc),
                                    R.drawable.ic_no_outstanding
                                )
                            )
                        )
                    }
                    ResourceV2.Success(l)
                }
                is ResourceV2.Error -> ResourceV2.Error(ResourceError())
            }
            // Errors are replaced by a default ResourceError, which drops the repository's error
            // details.
            payables
        }
    }
}
