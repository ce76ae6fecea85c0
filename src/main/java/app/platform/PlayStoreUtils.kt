package app.platform

import android.content.Context
import android.content.pm.PackageManager

object PlayStoreUtils {

    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    /**
     * Whether the Play Store app is installed.
     */
    fun hasPlayStore(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(PLAY_STORE_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
