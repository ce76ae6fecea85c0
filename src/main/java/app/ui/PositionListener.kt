package app.ui

/**
 * A listener that listens for position changes.
 */
interface PositionListener {
    /**
     * Called with the new position each time it changes.
     */
    fun onPosition(position: Int)
}
