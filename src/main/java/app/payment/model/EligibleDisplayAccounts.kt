/*
 * Carries the accounts shown for recurring setup, and the account numbers already recurring,
 * across Android Parcels. The outer writeToParcel writes the account count and then hands each
 * AccountRecurringEligibility to its own writeToParcel, and the Parcel constructors read the same
 * fields back in the same order. Both types expose a CREATOR so Android can rebuild them, and the
 * outer constructor uses the nested CREATOR for each account.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.model.payment.RecurringSetupEligibility

data class EligibleDisplayAccounts(
    val displayAccounts: List<AccountRecurringEligibility> = listOf(),
    val recurringAccounts: List<String> = listOf()
) : Parcelable {

    // Reads the account count, then each account, then the recurring account list
    constructor(source: Parcel) : this(
            displayAccounts = source.readInt().let { size ->
                ArrayList<AccountRecurringEligibility>(size).also { list ->
                    repeat(size) { list.add(AccountRecurringEligibility.CREATOR.createFromParcel(source)) }
                }
            },
            recurringAccounts = source.createStringArrayList() as List<String>
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the Parcel constructor exactly: count first, then each account in
     * list order, then the string list. With two accounts the parcel holds 2, then both account
     * records, then the recurring numbers.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(displayAccounts.size)
        for (account in displayAccounts) {
            account.writeToParcel(this, flags)
        }
        writeStringList(recurringAccounts)
    }

    data class AccountRecurringEligibility(
        val accountNumber: String = "",
        val addressAndUtilities: String = "",
        val eligibility: RecurringSetupEligibility? = null) : Parcelable {

        /**
         * The fields are read in the order writeToParcel wrote them, and readString results are
         * forced non-null with !!.
         */
        constructor(source: Parcel) : this(
                accountNumber = source.readString()!!,
                addressAndUtilities = source.readString()!!,
                eligibility = with(source.readInt()) {
                    // A flag of 0 restores null; any other value reads an enum name, and valueOf
                    // throws if that name is not a RecurringSetupEligibility constant.
                    if (this == 0) null
                    else RecurringSetupEligibility.valueOf(source.readString()!!)
                }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(accountNumber)
            writeString(addressAndUtilities)
            // A nullable enum is stored as a 0 or 1 flag, followed by the constant's name only
            // when the flag is 1, so the reader knows whether to expect a string.
            if (eligibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(eligibility.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountRecurringEligibility> = object : Parcelable.Creator<AccountRecurringEligibility> {
                override fun createFromParcel(parcel: Parcel): AccountRecurringEligibility {
                    return AccountRecurringEligibility(parcel)
                }

                override fun newArray(size: Int): Array<AccountRecurringEligibility?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligibleDisplayAccounts> = object : Parcelable.Creator<EligibleDisplayAccounts> {
            override fun createFromParcel(parcel: Parcel): EligibleDisplayAccounts {
                return EligibleDisplayAccounts(parcel)
            }

            override fun newArray(size: Int): Array<EligibleDisplayAccounts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
