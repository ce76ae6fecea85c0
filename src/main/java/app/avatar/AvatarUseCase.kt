package app.avatar

import app.model2.AvatarUIModel
import kotlinx.coroutines.flow.Flow

interface AvatarUseCase {
    /**
     * Return the default avatar
     */
    fun getAvatar(): AvatarUIModel

    /**
     * Build a flow that emit the avatar of the user
     *
     * @param includeTierInfo Does the avatar include tier information displayed from [GreenUpAccountUiModel]?
     * @param includeGreenUp Does the avatar show the main category of the user's persona?
     *
     * @return A flow that emit [AvatarUIModel]
     */
    fun buildAvatarFlow(includeTierInfo: Boolean, includeGreenUp: Boolean): Flow<AvatarUIModel>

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
