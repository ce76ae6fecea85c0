/*
 * Singleton ScanQrNavSource case that @Parcelize makes writable to a Parcel.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress("ClassName")
@Parcelize
object HOMESCANQR : ScanQrNavSource(), Parcelable
