/*
 * Bindable source of the current uptime that runs suspending blocks inside a PointerInputScope.
 */
package app.codec

import app.helpers.Bindable

interface PointerInputContext : Bindable {
    fun getUptimeMillis(): Long

    suspend fun <R> runPointerBlock(block: suspend PointerInputScope.() -> R): R
}
