/*
 * Parcelable pair of a promo label and the URL it points to.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoInfo(
    val label: String,
    val url: String,
) : Parcelable
