/*
 * Immutable pair of an uptime in milliseconds and a position, with a readable toString.
 */
package app.codec

import app.geometry.Offset

class HistoricalChange(
        val uptimeMillis: Long, val position: Offset) {
    override fun toString(): String = "HistoricalChange(uptimeMillis=$uptimeMillis, position=$position)"
}
