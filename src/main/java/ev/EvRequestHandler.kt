package ev

import app.model2.LandingEventModel
import app.model2.LandingEventType

/**
 * Turns a landing event type into a model.
 */
interface EvRequestHandler {
    fun execute(type: LandingEventType): LandingEventModel
    /**
     * Takes back a model that execute returned.
     */
    fun release(model: LandingEventModel)
}
