package app.telemetry

import hb.d_2
import ja.a_2
import app.telemetry.e_2
import ya.c_2

/**
 * Replaces the resource event mapper in the builder's configuration and keeps the other mappers;
 * a default mapper set is used when none of that type is present.
 */
class EventMapperUpdater(
    private val store: e_2.a_2,
    private val resourceMapper: a_2<d_2>
) : () -> Unit {

    override fun invoke() {
        // The new configuration is built from this current one and then written back to store.d.
        val options = store.d
        // Without an existing c_2 mapper set, a fresh c_2 supplies the four mappers that are kept.
        val eventMappers = options.h as? c_2 ?: c_2()
        store.d = e_2.d_2.c_2.b(
            options, null, null, 0.0f, 0.0f, null, null, null,
            c_2(
                viewEventMapper = eventMappers.a,
                errorEventMapper = eventMappers.b,
                resourceEventMapper = resourceMapper,
                actionEventMapper = eventMappers.d,
                longTaskEventMapper = eventMappers.e
            ),
            false, 383
        )
    }
}
