/*
 * Another singleton ScanQrNavSource case, made parcelable by @Parcelize.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress("ClassName")
@Parcelize
object MAINTENANCESCANQR : ScanQrNavSource(), Parcelable
