package payments

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Whether Google Play services can be used on this device. */
fun isGmsAvailable(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

/** Whether Huawei Mobile Services (HMS Core) is installed on this device. */
fun isHmsAvailable(context: Context): Boolean = try {
    context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

private const val HMS_CORE_PACKAGE = "com.huawei.hwid"
