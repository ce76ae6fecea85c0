/*
 * Parcelable pairing of a tier with the drawable resource for its plant image and optional
 * animations.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcelable

import androidx.annotation.DrawableRes

import kotlinx.parcelize.Parcelize

/**
 * Both animation drawables default to null when not given.
 */
@Parcelize
data class Plant(
    val tier: GreenAccountV2.Tier,
    @DrawableRes val plantDrawableRes: Int,
    @DrawableRes val plantAnimationDrawables: Int? = null,
    @DrawableRes val levelUpAnimationDrawable: Int? = null
) : Parcelable
