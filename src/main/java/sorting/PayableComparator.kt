package sorting

import sg.com.brilalor.spservices.model.bill.PayableDataModel

/** The order of the checkout's accounts: by premise, then by account number. */
fun payableComparator(): Comparator<PayableDataModel> =
    compareBy<PayableDataModel>({ it.address }, { it.payable.utilities?.accountNumber })
