/*
 * Turns each persona, profile and tier triple into an AvatarUIModel with the tier icon marked
 * visible, building the base model from the first two values through buildAvatar.
 */
package app.avatar

import app.model2.AvatarUIModel
import app.model2.GreenUpAccountUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.community.Persona

class BuildAvatarWithTierInfoFlow(
    private val upstream: Flow<Triple<Persona?, UserProfile?, GreenUpAccountUiModel?>>,
    private val useCase: AvatarUseCaseImpl,
    private val includeGreenUp: Boolean
) : Flow<AvatarUIModel> {
    override suspend fun collect(collector: FlowCollector<AvatarUIModel>) {
        upstream.collect {
            val avatar = useCase.buildAvatar(
                isTierIconVisible = true,
                includeGreenUp = includeGreenUp,
                data = Pair(it.first, it.second)
            )
            // Set after building because buildAvatar takes no tier data; a null tier model leaves
            // the icon id null.
            avatar.tierIconImageId = it.third?.tierLevelIconImage
            collector.emit(avatar)
        }
    }
}
