package sg.com.brilalor.spservices.fragment.ev

/**
 * Groups three integer marker values for selected, available and unavailable states, each
 * defaulting to zero.
 */
data class MarkerIcon(
    val selected: Int = 0,
    val available: Int = 0,
    val unavailable: Int = 0
)
