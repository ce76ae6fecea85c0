/*
 * Declares a handler that maps a landing event type to a nullable model, and releases a model.
 */
package ev

import app.model2.EvLandingEventModel
import app.model2.LandingEventType

interface EvRequestHandler {
    fun execute(type: LandingEventType?): EvLandingEventModel?
    fun release(model: EvLandingEventModel)
}
