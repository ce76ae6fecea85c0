/*
 * Declares a source that turns a value and session id into a stream of authentication-init
 * results.
 */
package app.payment2

import app.payment.model.AresInitAuthResult
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface CardSessionSource {
    fun createSession(value: String, sessionId: String): Flow<ResourceV2<AresInitAuthResult>>
}
