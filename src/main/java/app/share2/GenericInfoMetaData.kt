/*
 * Parcelable record pairing a ShareInfoType with an optional masked email and account number.
 */
package app.share2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericInfoMetaData(
    val type: ShareInfoType,
    val maskedEmail: String?,
    var accountNumber: String?,
) : Parcelable
