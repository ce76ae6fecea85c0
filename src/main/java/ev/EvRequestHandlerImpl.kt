package ev

import app.model2.LandingEventModel
import app.model2.LandingEventType

class EvRequestHandlerImpl : EvRequestHandler {

    val items = mutableSetOf<LandingEventModel>()

    /**
     * A null type removes nothing. ENABLE_LOCATION also clears the LOCATION_PERMISSION model.
     */
    override fun execute(type: LandingEventType?): LandingEventModel {
        if (type != null) {
            items.find { it.type == type }?.let { items.remove(it) }
            if(type == LandingEventType.ENABLE_LOCATION) {
                items.find { it.type == LandingEventType.LOCATION_PERMISSION }?.let { items.remove(it) }
            }
        }
        // Returns the lowest type without removing it; first() throws when no models remain.
        return items.sortedWith(AlertComparator()).first()
    }

    override fun release(model: LandingEventModel) {
        items.add(model)
    }

    class AlertComparator : Comparator<LandingEventModel> {

        override fun compare(o1: LandingEventModel, o2: LandingEventModel): Int {
            return compareValues(o1.type, o2.type)
        }
    }
}
