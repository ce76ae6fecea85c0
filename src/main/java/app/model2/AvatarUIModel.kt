/*
 * Holds avatar view state: an icon as resource id or URL, an optional tier badge with its own
 * visibility flag, and a click action.
 */
package app.model2

import sg.com.brilalor.spservices.model.community.Persona

data class AvatarUIModel(
    var iconImageId: Int? = null,
    var tierIconImageId: Int? = null,
    var isTierIconVisible: Boolean = false,
    val iconUrl: String? = null,
    val personaTypeText: String? = null,
    var persona: Persona? = null,
    var onCTA: (() -> Unit)? = null
)
