package app.model2

/** The GreenUP account as the avatar shows it: the icon of the user's tier level. */
data class GreenUpAccountUiModel(
    val tierLevelIconImage: Int? = null
)
