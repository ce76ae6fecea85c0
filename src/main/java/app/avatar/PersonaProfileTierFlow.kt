/*
 * Passes the collector straight to the upstream, so collecting this emits exactly the upstream's
 * triples, unchanged and in order, with no transformation, buffering or context change.
 */
package app.avatar

import app.model2.GreenUpAccountUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.community.Persona

class PersonaProfileTierFlow(
    private val upstream: Flow<Triple<Persona?, UserProfile?, GreenUpAccountUiModel?>>,
) : Flow<Triple<Persona?, UserProfile?, GreenUpAccountUiModel?>> {
    override suspend fun collect(collector: FlowCollector<Triple<Persona?, UserProfile?, GreenUpAccountUiModel?>>) {
        upstream.collect(collector)
    }
}
