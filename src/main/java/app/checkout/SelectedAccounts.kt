package app.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The account numbers chosen on the recurring set-up screen, handed on to its terms and 3-D Secure
 * screens.
 */
@Parcelize
data class SelectedAccounts(val accounts: Set<String>) : Parcelable
