package gesture.velocity

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import fitting.polyFit
import kotlin.math.absoluteValue

/**
 * A class that helps tracks the velocity of a pointer.
 */
class VelocityTracker {
  /**
   * Ring buffer of the last HistorySize samples; a null slot was never written.
   */
  private val samples = arrayOfNulls<PointAtTime>(HistorySize)
  private var lastTime = Offset.Zero

  /**
   * The index of the most recently added position. Wraps around to the start of the array.
   */
  private var index: Int = 0

  /**
   * Add a user movement data point at the given time into the tracker.
   *
   * @param position The latest position of the pointer.
   * @param time A timestamp (in milliseconds)
   */
  fun addPosition(time: Long, position: Offset) {
    // Index moves before the write, so it always points at the newest sample. The first sample
    // lands in slot 1, and the 21st overwrites it.
    index = (index + 1) % HistorySize
    samples[index] = PointAtTime(position, time)
  }

  /**
   * Computes the estimated velocity at the time of the most recent supplied movement.
   *
   * @return The estimated velocity of a pointer.
   */
  fun computeVelocity(): Velocity {
    val x = mutableListOf<Float>()
    val y = mutableListOf<Float>()
    val time = mutableListOf<Float>()

    // Walks backwards from the newest sample until a gap, an old sample or an empty slot.
    var sampleIndex = index
    val newestSample: PointAtTime? = samples[sampleIndex]

    val estimate: VelocityEstimate
    if (newestSample != null) {
      var previousSample: PointAtTime = newestSample
      var sampleCount = 0
      do {
        val sample = samples[sampleIndex] ?: break
        val age = (newestSample.time - sample.time).toFloat() // (age of sample)
        // Absolute value means out-of-order timestamps still count as a gap.
        val delta = (sample.time - previousSample.time).absoluteValue.toFloat() // (time delta between samples)
        // stop at samples that are too old or too far apart from the previous one
        if (age > AssumePointerMoveStoppedMilliseconds || delta > MaxSampleGapMilliseconds) {
          break
        }

        val point = sample.point
        x.add(point.x)
        y.add(point.y)
        time.add(-age) // negative age, so the newest sample lies at time 0
        // Steps back, wrapping from slot 0 to slot 19.
        sampleIndex = if (sampleIndex == 0) HistorySize - 1 else sampleIndex - 1
        sampleCount++
        previousSample = sample
      } while (sampleCount < HistorySize)

      // With fewer than 3 samples, no fit is made. Velocity is zero, but span and distance are
      // still reported.
      if (sampleCount >= MinSampleSize) {
        estimate = try {
          val xCurveFit = polyFit(time, x, Degree)
          val yCurveFit = polyFit(time, y, Degree)

          // polyfit estimates velocity in pixels/ms, converting to pixels/s
          val velocityEstimate = Offset(xCurveFit.coefficients[1] * 1000f, yCurveFit.coefficients[1] * 1000f)
          // Either axis fitting poorly lowers the combined confidence.
          val confidence = xCurveFit.confidence * yCurveFit.confidence
          // previousSample is now the oldest sample that passed the checks.
          val timeSpan = newestSample.time - previousSample.time
          val dist = newestSample.point - previousSample.point

          VelocityEstimate(velocityEstimate, confidence, timeSpan, dist)
        } catch (e: IllegalArgumentException) {
          // fit failed
          VelocityEstimate.ZERO
        }
      } else {
        val entryTime = newestSample.time - previousSample.time
        val dist = newestSample.point - previousSample.point

        estimate = VelocityEstimate(Offset.Zero, 1f, entryTime, dist)
      }
    } else {
      estimate = VelocityEstimate.ZERO
    }

    // Only the velocity is returned; confidence, duration and offset are dropped.
    val pixelsPerSecond = estimate.pixelsPerSecond
    return Velocity(pixelsPerSecond.x, pixelsPerSecond.y)
  }

  companion object {
    /** The number of positions kept */
    private const val HistorySize = 20

    /** Samples older than this, relative to the newest sample, are not used. */
    private const val AssumePointerMoveStoppedMilliseconds = 100f

    /** Samples further apart in time than this end the run of samples used. */
    private const val MaxSampleGapMilliseconds = 40f

    /** Only fit a polynomial if there are at least this many samples. */
    private const val MinSampleSize = 3

    /** Degree of the polynomial fitted to the samples. */
    private const val Degree = 2
  }
}
