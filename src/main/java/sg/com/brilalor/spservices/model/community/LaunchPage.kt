/*
 * Integer constants for the launch page, with IntDef letting lint check that callers pass LOGIN or
 * SCAN.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    LaunchPage.LOGIN,
    LaunchPage.SCAN
)
annotation class LaunchPage {
    companion object {
        const val LOGIN = 1
        const val SCAN = 2
    }
}
