package snapping

import hq.f_2
import app.helpers.d_2

/**
 * An interface which determines how the layout should snap.
 */
interface SnapLayoutInfoProvider {
    /**
     * @param density the density of the designed space
     */
    fun calculateSnapOffset(density: d_2): Float

    /**
     * @param density the density of the designed space
     * @param velocity the initial velocity when snapping started
     */
    fun calculateApproachOffset(density: d_2,  velocity: Float): Float

    /**
     * @param density the density of the designed space
     * @return a range whose upper bound is the snap target for a positive velocity and whose lower bound is the
     * snap target for a negative velocity.
     */
    fun calculateSnapRange(density: d_2): f_2<Float>
}
