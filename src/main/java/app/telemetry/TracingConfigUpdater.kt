package app.telemetry

import ib.q_2
import app.telemetry.e_2

/**
 * Sets the given value in the builder's configuration.
 */
class TracingConfigUpdater(
    private val store: e_2.a_2,
    private val tracer: q_2
) : () -> Unit {

    override fun invoke() {
        val options = store.d
        // Only tracer fills its slot; the other slots are passed null or zero.
        store.d = e_2.d_2.c_2.b(options, null, null, 0.0f, 0.0f, null, tracer, null, null, false, 479)
    }
}
