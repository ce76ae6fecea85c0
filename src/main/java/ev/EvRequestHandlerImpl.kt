/*
 * Keeps a set of pending landing event models. Release adds one; execute removes the model of the
 * handled type, plus a location permission model when location gets enabled, then reports what
 * remains first.
 */
package ev

import app.model2.EvLandingEventModel
import app.model2.LandingEventType

class EvRequestHandlerImpl : EvRequestHandler {

    val items = mutableSetOf<EvLandingEventModel>()

    override fun execute(type: LandingEventType?): EvLandingEventModel? {
        if (type != null) {
            // Only the first model found with this type is removed; a null type removes nothing
            // and only peeks.
            items.find { it.type == type }?.let { items.remove(it) }
            if(type == LandingEventType.ENABLE_LOCATION) {
                items.find { it.type == LandingEventType.LOCATION_PERMISSION }?.let { items.remove(it) }
            }
        }
        // Returns the lowest type without removing it; null when no models remain.
        return items.sortedWith(AlertComparator()).firstOrNull()
    }

    override fun release(model: EvLandingEventModel) {
        items.add(model)
    }

    class AlertComparator : Comparator<EvLandingEventModel> {

        override fun compare(o1: EvLandingEventModel, o2: EvLandingEventModel): Int {
            // Ordering uses only the type's own comparison, so models of equal type tie.
            return compareValues(o1.type, o2.type)
        }
    }
}
