package sg.com.brilalor.spservices.model.ev

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A charge started from the EV screens (the charging points, a failed charge's scan again): the
 * scan entry's default start point. ClassName is suppressed as for the other start points.
 */
@Suppress("ClassName")
@Parcelize
object EVCHARGING : ScanQrNavSource(), Parcelable
