/*
 * Sealed Parcelable base, so every scan QR source must be declared in this package.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcelable

sealed class ScanQrNavSource : Parcelable
