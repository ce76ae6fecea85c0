package sg.com.brilalor.spservices

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * For tests that stand for a phone with Google Play services: the app's payments.isGmsAvailable
 * asks GoogleApiAvailability.isGooglePlayServicesAvailable(context), which answers SUCCESS here.
 * Use with @Config(shadows = [ShadowGoogleApiAvailability::class]).
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
