package app.interaction

/**
 * Plain class, so list removal matches only this same Press instance.
 */
class Press(
    /**
     * The position of the press in terms of the containing element
     */
    val position: Long
) : Interaction
