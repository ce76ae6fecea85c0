/*
 * Holds one explore entry: the first four fields must be given, the others have defaults, and only
 * isNewLabel can change after construction.
 */
package sg.com.brilalor.spservices.model

data class ExploreItemModel(
        val appName: Int,
        val appIcon: Int,
        val appSubtitle: Int,
        val isClickEnabled: Boolean,
        val category: ExploreItemCategory = ExploreItemCategory.GENERIC,
        val iconName: String = "",
        val contentDescription: String = "",
        val isUnderMaintenance: Boolean = false,
        val maintenanceMessage: String = "",
        var isNewLabel: Boolean = false
)
