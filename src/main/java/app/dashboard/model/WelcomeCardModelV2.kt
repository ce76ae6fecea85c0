/*
 * Feeds a simpler welcome card: a plain-string title, an avatar, a title click callback and a
 * mutable list of HelloBarModel entries.
 */
package app.dashboard.model

import app.model2.AvatarUIModel

data class WelcomeCardModelV2(
    var title: String = "",
    var avatarUIModel: AvatarUIModel? = null,
    var titleClickedCallback: (() -> Unit)? = null,
    var listTextHelloBar: MutableList<HelloBarModel> = mutableListOf()
)
