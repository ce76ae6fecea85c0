/*
 * Three moods, each supplying its own background drawable, face icon and analytics label through
 * abstract methods that every constant must override.
 */
package app.model2

import sg.com.brilalor.spservices.R

enum class ElecMood {
    LAUGH {
        override fun backgroundRes(): Int = R.drawable.positive_background
        override fun iconRes(): Int = R.drawable.ic_elec_laugh
        override fun analyticsName(): String = "elecLaugh"
    },
    SMILE {
        override fun backgroundRes(): Int = R.drawable.neutral_background
        override fun iconRes(): Int = R.drawable.ic_elec_smile
        override fun analyticsName(): String = "elecSmile"
    },
    SAD {
        override fun backgroundRes(): Int = R.drawable.negative_background
        override fun iconRes(): Int = R.drawable.ic_elec_sad
        override fun analyticsName(): String = "elecSad"
    };

    /**
     * Positive, neutral and negative backgrounds map to LAUGH, SMILE and SAD in turn.
     */
    abstract fun backgroundRes(): Int

    abstract fun iconRes(): Int

    /**
     * Returns a fixed camel-case label per constant rather than name(), so renaming a constant
     * leaves the tracked value unchanged.
     */
    abstract fun analyticsName(): String
}
