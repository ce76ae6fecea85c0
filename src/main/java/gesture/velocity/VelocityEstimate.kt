package gesture.velocity

import androidx.compose.ui.geometry.Offset

/**
 * Velocity of a pointer moving in a 2D plane.
 *
 * This class holds information on the estimate of instantaneous velocity based on recent movement
 * data, an estimate of the quality of that estimate, and the amount of time and movement included
 * in the estimate.
 */
data class VelocityEstimate(
  /** Velocity measurement, in pixels per second, represented by an offset */
  val pixelsPerSecond: Offset,
  /**
   * A value from 0.0 to 1.0 indicating how well the provided [pixelsPerSecond] fits the range of
   * supplied motion events. 1.0 (the default if fit was not performed) indicates a perfect fit.
   */
  val confidence: Float,
  /** Time span, in milliseconds, from the first data used to the last data used in the estimate */
  val durationMillis: Long,
  /** Total motion movement, in pixels, from the start to end positions used in the estimate */
  val offset: Offset
) {

  /**
   * Confidence is 1 here, matching the value used when no fit is performed.
   */
  companion object {
    /** A VelocityEstimate representing the absence of motion. */
    @JvmField val ZERO = VelocityEstimate(Offset.Zero, 1f, 0, Offset.Zero)
  }
}
