/*
 * Turns the utilities payment history from PaymentRepository into rows that can be shown in a
 * list. fetchUtilitiesHistory first builds a query string from either a single premise or a list
 * of excluded accounts, then maps each resource that getUtilitiesHistory emits. A success becomes
 * a list of BillHistoryDisplayModel built from the "bill" and "transaction" entries, and an error
 * is wrapped again as an error of the new list type. AddressResolver provides address lookup,
 * account matching, localized strings and the current user. Entries of any other type, or entries
 * missing required data, do not appear in the result.
 */
package app.payment2

import app.payment.AddressResolver
import app.repository.PaymentRepository
import app.util.DateTextUtils
import app.util.formatCentsAsCurrency
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.bill.BillHistory
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/**
 * The helper is used for more than addresses: it supplies stringProvider for titles, userProvider
 * for the current user, and accountNumberMatches for pairing transaction accounts with premise
 * accounts.
 */
class UtilitiesHistoryUseCaseImpl @Inject constructor(
    private val repository: PaymentRepository,
    private val helper: AddressResolver
) : PremiseBillHistoryUseCase {

    /**
     * The premises array is not used to build the request; it is used only to resolve addresses
     * and payer names once the data arrives.
     */
    override fun fetchUtilitiesHistory(
        premise: PremiseResponseModel?,
        excludeAccounts: List<String>?,
        premises: Array<PremiseResponseModel>?
    ): Flow<ResourceV2<List<BillHistoryDisplayModel>>> {
        // A premise takes precedence over excludeAccounts. For example, a premise with accounts A1
        // and A2 gives "?account_numbers=A1,A2", excludeAccounts ["X", "Y"] with a null premise
        // gives "?exclude_account_numbers=X,Y", and anything else gives no query.
        val params = when {
            premise != null -> {
                // A null account number becomes an empty entry, so accounts [null, "A2"] join to
                // ",A2". A premise whose accounts list is null still produces "?account_numbers="
                // with nothing after it.
                val accounts = premise.accounts?.map { it.accountNumber.orEmpty() } ?: emptyList()
                "?account_numbers=${accounts.joinToString(",")}"
            }
            // An empty exclude list is handled the same way as null and falls through to the empty
            // query.
            !excludeAccounts.isNullOrEmpty() -> {
                "?exclude_account_numbers=${excludeAccounts.joinToString(",")}"
            }
            else -> {
                ""
            }
        }
        // The whole row list is rebuilt from scratch for every resource the repository emits, so
        // nothing is carried over between emissions.
        return repository.getUtilitiesHistory(params).map { resource ->
            when (resource) {
                is ResourceV2.Success -> {
                    // Rows keep the order of the history list as returned, because no sorting is
                    // applied.
                    val displayModels = mutableListOf<BillHistoryDisplayModel>()
                    // If data or history is null, the result is an empty Success. Null entries are
                    // skipped because their type check fails.
                    resource.data?.history?.forEach {
                        if (it?.type == "bill") {
                            // Both dates use the same UTC pattern. A missing createdAt or period
                            // is passed in as an empty string, and if parsing yields null the
                            // whole bill row is dropped below.
                            val endDate = DateTextUtils.parseUtcDate(it.createdAt ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                            val startDate = DateTextUtils.parseUtcDate(it.bill?.period ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                            val pdfUrl = it.bill?.pdfUrl.orEmpty()
                            // With a single premise, every bill row shows that premise's own
                            // address. Otherwise the address is looked up in premises using the
                            // bill's account number.
                            val address = when {
                                premise != null -> {
                                    // For individual premise
                                    premise.addressDetails?.let {
                                        // For example, block "123" and street "Main Rd" give "123
                                        // Main Rd " with a trailing space. If both parts are
                                        // empty, the result is an empty string.
                                        buildString {
                                            if (!it.block.isNullOrEmpty()) append(
                                                it.block
                                            ).append(" ")
                                            if (!it.street.isNullOrEmpty()) append(it.street).append(
                                                " "
                                            )
                                        }.toString()
                                    } ?: ""
                                }

                                else -> {
                                    helper.findAddress(premises, it.bill?.accountNumber)
                                }
                            }
                            // A bill row is built only when bill, endDate and startDate are all
                            // non-null. Otherwise the entry yields null and is skipped when rows
                            // are added.
                            val model = if (it.bill != null && endDate != null && startDate != null) {
                                // A missing bill amount is shown as 0 cents. showPobIcon is true
                                // only when a premise was passed and its owner flag is exactly
                                // false, so a null premise or a null owner both give false.
                                BillHistoryDisplayModel(
                                    orderId = "",
                                    date = endDate, // created date of the bill
                                    period = startDate, // billing period
                                    title = with(helper.stringProvider) {
                                        // The title's month is taken from the billing period
                                        // rather than the creation date.
                                        getStringFormatted(
                                            R.string.bill_history_bill,
                                            SimpleDateFormat("MMM yyyy", Locale.US).apply {
                                                // The time zone is set before formatting, so the
                                                // month shown follows Singapore time instead of the
                                                // device zone. A period just before midnight UTC on
                                                // a month's last day therefore shows as the
                                                // following month.
                                                timeZone = TimeZone.getTimeZone("Asia/Singapore")
                                            }.format(startDate)
                                        )
                                    },
                                    pdfUrl = pdfUrl,
                                    circleViewImageResource = R.drawable.circle_green,
                                    subtitle = address,
                                    amount = (it.bill.amount ?: 0).formatCentsAsCurrency(),
                                    titleAmountTextColor = R.color.charcoal_grey,
                                    historyType = BillHistory.HistoryType.BILL,
                                    showPobIcon = premise?.sharedResourceDetails?.owner == false,
                                    showChevron = pdfUrl.isNotBlank()
                                )
                            } else {
                                null
                            }
                            model?.let { displayModels.add(it) }
                        } else if (it?.type == "transaction") {
                            // A transaction has no billing period, so its only date is createdAt.
                            val startDate = DateTextUtils.parseUtcDate(it.createdAt ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                            // Transaction rows need both a parsed date and a transaction.
                            // Otherwise they are dropped, just as incomplete bill rows are.
                            val model = if (startDate != null && it.transaction != null) {
                                // The comparison is exact and case-sensitive, so only the literal
                                // "PAYNOW" selects the PayNow history type.
                                val type = if (it.transaction.paymentMethod == "PAYNOW") {
                                    BillHistory.HistoryType.UTILITY_TRANSACTION_PAYNOW
                                } else {
                                    BillHistory.HistoryType.UTILITY_TRANSACTION
                                }
                                BillHistoryDisplayModel(
                                    orderId = it.transaction?.txnId ?: "",
                                    date = startDate,
                                    period = null,
                                    title = with(helper.stringProvider) {
                                        if (it.transaction.isExternalTransaction) {
                                            // External transaction generally don't have title from transaction response model
                                            // and would show payment method or other payment method by default as transaction title
                                            it.transaction.paymentMethod?.takeIf { it.isNotEmpty() }
                                                ?.let { method -> getStringFormatted(R.string.external_transaction_title, method) }
                                                ?: getString(R.string.utility_payment_history_item_other_method)
                                        } else {
                                            // The user is read once from the current value of
                                            // observeUser while each emission is mapped. A later
                                            // change of user does not relabel rows until the
                                            // repository emits again.
                                            val user =
                                                (helper.userProvider.observeUser().value as User?)
                                            val userId = user?.id.orEmpty()
                                            // A scenario other than NORMAL is possible only when
                                            // payer and payee iamIds differ. For example, with
                                            // paidBy U1 and paidFor U2, user U1 gives SELF, U2
                                            // gives OTHER and U3 gives NORMAL. Two null iamIds
                                            // count as equal and give NORMAL.
                                            val scenario =
                                                if (it.transaction.paidBy?.iamId != it.transaction.paidFor?.iamId) {
                                                    when (userId) {
                                                        it.transaction.paidBy?.iamId -> UtilityPaymentOptions.DataHelper.Scenario.SELF
                                                        it.transaction.paidFor?.iamId -> UtilityPaymentOptions.DataHelper.Scenario.OTHER
                                                        else -> UtilityPaymentOptions.DataHelper.Scenario.NORMAL
                                                    }
                                                } else {
                                                    UtilityPaymentOptions.DataHelper.Scenario.NORMAL
                                                }
                                            var payerName = ""
                                            // In the OTHER case payerName holds the payer's
                                            // display name. In the other cases it holds a label
                                            // derived from the payment kind.
                                            when (scenario) {
                                                UtilityPaymentOptions.DataHelper.Scenario.OTHER -> {
                                                    // Look up the payer among the shared users of the premise holding the paid accounts
                                                    run loop@{
                                                        // Premises are checked in order. A premise counts
                                                        // when any transaction account matches any of its
                                                        // accounts according to accountNumberMatches. Within
                                                        // it, the first shared user whose iamId equals the
                                                        // payer's iamId supplies the name, and a matching
                                                        // premise without that user moves the search on to
                                                        // the next premise.
                                                        premises?.forEach { premiseModel ->
                                                            val accountMatches =
                                                                premiseModel.accounts?.any { account ->
                                                                    it.transaction.accountNumbers?.any { txnAccount ->
                                                                        helper.accountNumberMatches(txnAccount, account.accountNumber)
                                                                    } == true
                                                                } ?: false

                                                            if (accountMatches) {
                                                                premiseModel.sharedResourceDetails?.users?.firstOrNull { user -> user.iamId == it.transaction.paidBy?.iamId }
                                                                    ?.let { user ->
                                                                        payerName = user.displayName.orEmpty()
                                                                        // The labeled return exits only the run block, so
                                                                        // mapping of the current entry continues with the
                                                                        // name that was found.
                                                                        return@loop
                                                                    }
                                                            }
                                                        }
                                                    }
                                                    // If no matching user was found, or the user's
                                                    // displayName was null or empty, the generic others
                                                    // label is used.
                                                    payerName = payerName.ifEmpty { getString(R.string.others_header) }
                                                }

                                                else -> {
                                                    // For SELF and NORMAL, a recurring payment is
                                                    // labeled as scheduled. Otherwise the label depends
                                                    // on whether the method was PayNow.
                                                    payerName = if (it.transaction.isRecurring == true) {
                                                        getString(R.string.utility_bill_history_scheduled)
                                                    } else {
                                                        if (it.transaction.paymentMethod == "PAYNOW") {
                                                            getString(R.string.utility_payment_history_item_paynow)
                                                        } else {
                                                            getString(R.string.utility_payment)
                                                        }
                                                    }
                                                }
                                            }
                                            // The title depends on both status and scenario. A
                                            // successful SELF payment uses a fixed string, while
                                            // FAILED SELF still formats in payerName, which here
                                            // holds the payment-kind label because the OTHER
                                            // lookup did not run.
                                            val titleRes = when (it.transaction.status) {
                                                "SUCCESS" -> when (scenario) {
                                                    UtilityPaymentOptions.DataHelper.Scenario.SELF -> getString(
                                                        R.string.utility_payment_history_item_you_paid_for
                                                    )

                                                    UtilityPaymentOptions.DataHelper.Scenario.NORMAL,
                                                    UtilityPaymentOptions.DataHelper.Scenario.OTHER -> getStringFormatted(
                                                        R.string.external_transaction_title,
                                                        payerName
                                                    )
                                                }

                                                "FAILED" -> when (scenario) {
                                                    UtilityPaymentOptions.DataHelper.Scenario.SELF -> getStringFormatted(
                                                        R.string.utility_payment_history_item_you_tried_to_pay,
                                                        payerName
                                                    )

                                                    UtilityPaymentOptions.DataHelper.Scenario.NORMAL,
                                                    UtilityPaymentOptions.DataHelper.Scenario.OTHER -> getStringFormatted(
                                                        R.string.utility_payment_history_item_tried_to_pay,
                                                        payerName
                                                    )
                                                }

                                                "PENDING" -> when (scenario) {
                                                    UtilityPaymentOptions.DataHelper.Scenario.SELF -> getString(R.string.utility_payment_history_item_you_pending)
                                                    UtilityPaymentOptions.DataHelper.Scenario.NORMAL,
                                                    UtilityPaymentOptions.DataHelper.Scenario.OTHER -> getStringFormatted(
                                                        R.string.utility_payment_history_item_pending,
                                                        payerName
                                                    )
                                                }

                                                else -> {
                                                    // For any status not listed, the title names the
                                                    // payment method: the PayNow label for PayNow,
                                                    // otherwise the raw method, falling back to the
                                                    // generic utility label when it is null.
                                                    val paymentMethod = if (type == BillHistory.HistoryType.UTILITY_TRANSACTION_PAYNOW) {
                                                        getString(R.string.utility_payment_history_item_paynow)
                                                    } else {
                                                        it.transaction.paymentMethod ?: getString(R.string.utility_payment)
                                                    }
                                                    getStringFormatted(R.string.external_transaction_title, paymentMethod)
                                                }
                                            }
                                            titleRes
                                        }
                                    },
                                    pdfUrl = null,
                                    circleViewImageResource = when (it.transaction?.status) {
                                        "FAILED" -> R.drawable.circle_red
                                        else -> R.drawable.circle_orange
                                    },
                                    subtitle = run {
                                        // The subtitle counts only non-null account numbers. For
                                        // example, ["P1", null, "A2"] gives 2, which selects the
                                        // premise-count text.
                                        val transaction = it.transaction
                                        val size = transaction?.accountNumbers?.filterNotNull()?.size ?: 0
                                        if (size > 1) {
                                            with(helper.stringProvider) {
                                                getStringFormatted(
                                                    R.string.utility_bill_history_number_premises,
                                                    size
                                                )
                                            }
                                        } else {
                                            // With one account or none, the first account starting
                                            // with "P" is shown with its address plus the arrears
                                            // and prepaid amounts, each defaulting to 0 cents.
                                            // Without such an account, the subtitle is the address
                                            // of the first account number.
                                            val accountNumber = transaction?.accountNumbers?.firstOrNull {
                                                it.orEmpty().startsWith("P")
                                            }?.takeIf { it.isNotEmpty() }

                                            // For an account number starting with "P", show arrears and prepaid amounts
                                            accountNumber?.let {
                                                with(helper.stringProvider) {
                                                    getStringFormatted(
                                                        R.string.utility_bill_history_item_sub_title,
                                                        helper.findAddress(premises, it),
                                                        (transaction?.amountArrears ?: 0).formatCentsAsCurrency(),
                                                        (transaction?.amountPrepaidAccount ?: 0).formatCentsAsCurrency()
                                                    )
                                                }
                                            } ?: helper.findAddress(premises, transaction?.accountNumbers?.firstOrNull().orEmpty())
                                        }
                                    },
                                    amount = (it.transaction.amount ?: 0).formatCentsAsCurrency(),
                                    titleAmountTextColor = when (it.transaction?.status) {
                                        "PENDING" -> R.color.orange
                                        "FAILED" -> R.color.red
                                        else -> R.color.charcoal_grey
                                    },
                                    historyType = type,
                                    showPobIcon = it.transaction.let { transaction ->
                                        val user = (helper.userProvider.observeUser().value as User?)
                                        // The POB icon shows only when a payer is present, payer
                                        // and payee iamIds differ, and the current user is one of
                                        // the two. This is the same condition under which the
                                        // title scenario can become SELF or OTHER.
                                        val userId = user?.id.orEmpty()
                                        (transaction?.paidBy != null
                                                && transaction.paidBy?.iamId != transaction.paidFor?.iamId
                                                && (userId == transaction.paidBy?.iamId || userId == transaction?.paidFor?.iamId))
                                    },
                                    showChevron = if (!it.transaction.isExternalTransaction) !it.transaction.txnId.isNullOrBlank() else false
                                )
                            } else {
                                null
                            }
                            model?.let { displayModels.add(it) }
                        }
                    }
                    // The list is wrapped in Success even when it is empty.
                    ResourceV2.Success(displayModels)
                }

                is ResourceV2.Error -> {
                    // A new Error is built because the mapped flow carries display lists instead
                    // of the repository's type. Only the error value is passed on.
                    ResourceV2.Error(
                        // Pass the error on as a new error
                        error = resource.error
                    )
                }
            }
        }
    }
}
