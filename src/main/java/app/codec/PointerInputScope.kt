package app.codec

import androidx.compose.ui.platform.ViewConfiguration
import app.helpers.Bindable

/**
 * Receiver for pointer-handling blocks. When no pass is given, awaitPointerEvent waits on the Main
 * pass.
 */
interface PointerInputScope : Bindable {
    /**
     * The pointer event that this scope is currently processing.
     */
    val currentEvent: PointerEvent

    val lastUptime: Long

    val uptimeMillis: Long

    /**
     * Platform settings such as touch slop and gesture timeouts, used for gesture thresholds.
     */
    val viewConfiguration: ViewConfiguration

    /**
     * Waits for the next pointer event in the given [pass].
     */
    suspend fun awaitPointerEvent(pass: ArticleWebViewComponent = ArticleWebViewComponent.Main): PointerEvent

    /**
     * Runs [block] with a time limit of [timeMillis].
     *
     * @see withTimeoutOrNull
     */
    suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend PointerInputScope.() -> T
    ): T

    /**
     * Runs [block] with a time limit of [timeMillis], or gives null.
     *
     * @see withTimeout
     */
    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend PointerInputScope.() -> T
    ): T?
}
