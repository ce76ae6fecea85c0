package app.avatar

import app.model2.AvatarUIModel as AvatarUiModel
import kotlinx.coroutines.flow.Flow

interface AvatarUseCase {
    /**
     * Return the default avatar
     */
    fun getAvatar(): AvatarUiModel

    /**
     * Build a flow that emit the avatar of the user
     *
     * @param includeTierInfo Does the avatar include tier information displayed from [GreenUpAccountUiModel]?
     * @param includeGreenUp Does the avatar show the main category of the user's persona?
     *
     * @return A flow that emit [AvatarUiModel]
     */
    fun buildAvatarFlow(includeTierInfo: Boolean, includeGreenUp: Boolean): Flow<AvatarUiModel>

    /**
     * Implemented to return null while the feature toggle is off; otherwise a font URL keyed by
     * main category and gender.
     */
    fun getPersonaKey(gender: String?, mainCat: String?): String?

    /**
     * The label of a persona category as the persona result lists it: the category's name, or
     * "Default" for none.
     */
    fun getPersonaLabel(gender: String?, category: String?): String
}
