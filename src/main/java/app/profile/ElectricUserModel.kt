package app.profile

/**
 * One persona category of the electricity users (item_electric_users): its picture (a drawable
 * resource), its label, the category name (the icon's address) and the share of users in it.
 */
data class ElectricUserModel(
    @JvmField val image: Int?,
    @JvmField val title: String?,
    @JvmField val iconUrl: String?,
    @JvmField val percent: Int,
)
