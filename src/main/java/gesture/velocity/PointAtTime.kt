package gesture.velocity

import androidx.compose.ui.geometry.Offset

/** A pointer position together with the time it was recorded. */
internal data class PointAtTime(val point: Offset, val time: Long)
