/*
 * Maps each persona-and-profile pair from the upstream flow to one AvatarUIModel through the use
 * case's buildAvatar, passing the fixed tier and green-up flags. Nothing is cached, so every
 * collection collects the upstream again.
 */
package app.avatar

import app.model2.AvatarUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.community.Persona

class BuildAvatarFlow(
    private val upstream: Flow<Pair<Persona?, UserProfile?>>,
    private val useCase: AvatarUseCaseImpl,
    private val includeTierInfo: Boolean,
    private val includeGreenUp: Boolean
) : Flow<AvatarUIModel> {
    override suspend fun collect(collector: FlowCollector<AvatarUIModel>) {
        upstream.collect {
            collector.emit(
                useCase.buildAvatar(
                    isTierIconVisible = includeTierInfo,
                    includeGreenUp = includeGreenUp,
                    data = it
                )
            )
        }
    }
}
