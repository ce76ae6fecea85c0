package common

import sg.com.brilalor.spservices.R

/**
 * The still picture of the plant of a GreenUP level: seedling (levels 0 and 1), sprout (2) and
 * plant (3 and above); a level the user has not reached yet shows the locked plant. [revamp]
 * picks the revamped art, which has no pictures of its own yet, so it shows the same ones.
 */
fun getAvatarDrawableRes(level: Int, revamp: Boolean?, seen: Boolean): Int {
    if (!seen) return R.drawable.plant_locked
    return when (level) {
        0, 1 -> R.drawable.plant_seedling
        2 -> R.drawable.plant_sprout
        else -> R.drawable.plant_plant
    }
}

/**
 * The animation of the plant of a GreenUP level that the user has reached (it sways); null for a
 * level not reached yet, which shows only its still picture.
 */
fun getMovingAnimationRes(level: Int, revamp: Boolean?, seen: Boolean): Int? {
    if (!seen) return null
    return when (level) {
        0, 1 -> R.raw.plant_seedling_moving
        2 -> R.raw.plant_sprout_moving
        else -> R.raw.plant_plant_moving
    }
}
