package explore

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What a row of the explore list is: a section header, the maintenance notice or a card.
 */
enum class ExploreItemType { HEADER, MAINTENANCE, ITEM }

/**
 * One row of the explore list; [data] is an [ExploreHeaderData], an [ExploreMaintenanceUIModel] or
 * an [ExploreCardData], as [type] says.
 */
data class ExploreListItem(val type: ExploreItemType, val data: Any?)

/** A card: its title and icon, with a badge or a "new" label. */
data class ExploreCardData(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val hasBadge: Boolean = false,
    val isNew: Boolean = false
)

/** A section header; [noPadding] for the first one. */
data class ExploreHeaderData(val title: String, val noPadding: Boolean = false)

/** The notice shown in place of the service cards under maintenance. */
data class ExploreMaintenanceUIModel(val message: String)
