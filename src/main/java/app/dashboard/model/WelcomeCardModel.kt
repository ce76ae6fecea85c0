/*
 * Feeds a welcome card: a spannable title and optional subtitle, an avatar, accessibility text and
 * title and subtitle click callbacks.
 */
package app.dashboard.model

import android.text.SpannableStringBuilder
import app.model2.AvatarUIModel
import sg.com.brilalor.spservices.R

/**
 * subTitleColor defaults to a color resource ID, so it holds an R.color value rather than an ARGB
 * color.
 */
data class WelcomeCardModel(
    var title: SpannableStringBuilder = SpannableStringBuilder(""),
    var subTitle: SpannableStringBuilder? = null,
    var subTitleColor: Int = R.color.turquoise_blue,
    var contentDescription: String? = null,
    var avatarUIModel: AvatarUIModel? = null,
    var titleClickedCallback: (() -> Unit)? = null,
    var subTitleClickedCallback: (() -> Unit)? = null
)
