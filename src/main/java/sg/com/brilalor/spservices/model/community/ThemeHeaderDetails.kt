package sg.com.brilalor.spservices.model.community

/**
 * Every field has a default, so ThemeHeaderDetails() gives an empty header.
 */
data class ThemeHeaderDetails(
        /** Count of days specified in header */
        val dayCount: Int = 0,
        val maxCount: Int = 0,
        val completedCount: Int = 0,
        /** Text of the theme header */
        val headeTitle: String = "",
        val currentRemainingCount: Int = 0
)
