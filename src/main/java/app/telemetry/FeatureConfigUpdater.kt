package app.telemetry

import fb.g_2
import app.telemetry.e_2

/**
 * Sets the given value in the builder's configuration.
 */
class FeatureConfigUpdater(
    private val store: e_2.a_2,
    private val featureConfig: g_2
) : () -> Unit {

    override fun invoke() {
        val options = store.d
        // Only featureConfig fills its slot; the other mapper and value slots are passed null or
        // zero.
        store.d = e_2.d_2.c_2.b(
            options, null, null, 0.0f, 0.0f, featureConfig, null, null, null, false, 495
        )
    }
}
