/*
 * Builds the flat list of Explore screen rows from the category and item elements in
 * explore_tab.xml. Each category that passes the maintenance filter adds a HEADER row, followed by
 * one row for each of its item elements. XML keys become drawable and string resource ids through
 * the three lookup maps. An unknown title or icon key gives 0, and an unknown title tag gives a
 * null description. Each item's action URL is read from the app state's preferences, using the
 * item's url tag value as the key.
 */
package app.domain

import app.model.ExploreItem
import app.model.ExploreItemType
import app.repository.XmlNodeSource
import app.util.getXmlTagValue
import org.w3c.dom.Element
import org.w3c.dom.Node
import sg.com.brilalor.spservices.R

/**
 * Source items for the Explore screen.
 * Source items are fetched from "explore_tab.xml".
 */
internal class ExploreRepositoryImpl constructor(
    private val appState: AppStateProvider,
    private val resourceReader: XmlNodeSource
) : ExploreItemsSource {

    /**
     * includeMaintenance decides which maintenance-flagged categories are kept and whether item
     * rows may be marked as maintenance.
     */
    override fun loadItems(includeMaintenance: Boolean): List<ExploreItem> {
        val items = mutableListOf<ExploreItem>()

        // Nodes that are not elements are skipped, so text or comment nodes in the list are
        // ignored.
        val nodeListCategory = resourceReader.getNodes("explore_tab.xml", "category")
        for (i in 0 until nodeListCategory.length) {
            val node = nodeListCategory.item(i)
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                val isMaintenanceAttribute = element.getAttribute("jarvisMaintenance")
                // A category with no jarvisMaintenance attribute is always kept. With the
                // attribute, it is kept only when its value matches includeMaintenance. For
                // example, "true" with includeMaintenance false is skipped. A value such as "yes"
                // parses as false, so it is skipped when includeMaintenance is true.
                if (isMaintenanceAttribute.isNotEmpty()) {
                    val isMaintenanceCategory = isMaintenanceAttribute.toBoolean()
                    if (isMaintenanceCategory != includeMaintenance) {
                        continue
                    }
                }
                // The header uses the category's id attribute as its title key; its icon and
                // action fields stay empty.
                val titleKey = element.getAttribute("id")
                val categoryHeading = ExploreItem(
                    title = getItemTitleIds()[titleKey] ?: 0,
                    icon = 0,
                    actionUrl = "",
                    activity = "",
                    activityLogin = "",
                    isMaintenance = false,
                    description = null,
                    type = ExploreItemType.HEADER
                )
                items.add(categoryHeading)

                // getElementsByTagName matches item elements at any depth under the category, not
                // only its direct children.
                val nodeListItem = element.getElementsByTagName("item")
                for (index in 0 until nodeListItem.length) {
                    val nodeItem = nodeListItem.item(index)
                    if (nodeItem.nodeType == Node.ELEMENT_NODE) {
                        val elementItem = nodeItem as Element
                        val iconKey = getXmlTagValue("icon", elementItem)
                        val url = getXmlTagValue("url", elementItem)
                        val isActivity =
                            getXmlTagValue("activity", elementItem)
                        val isActivityLogin = getXmlTagValue("activityNotLogin", elementItem)
                        val title = getXmlTagValue("title", elementItem)
                        // String.toBoolean is true only for "true" in any letter case; any other
                        // value, including an empty one, gives false.
                        val isMaintenanceItem = getXmlTagValue("jarvisMaintenance", elementItem).toBoolean()

                        val titleIdKey = elementItem.getAttribute("id")
                        // The lookup maps are rebuilt on every call, so each item builds a new
                        // title map and icon map.
                        val titleId = getItemTitleIds()[titleIdKey] ?: 0
                        val iconId = getIconIds()[iconKey] ?: 0
                        // The url tag holds a preference key, not the URL itself; the stored
                        // string becomes actionUrl.
                        val titleValue = appState.getPreferences().readString(url)
                        // An item counts as maintenance only when its own tag is true and
                        // maintenance rows were requested.
                        val isMaintenance = isMaintenanceItem && includeMaintenance

                        // The row type is MAINTENANCE only when the item's id attribute is exactly
                        // "maintenance"; every other item is an ITEM.
                        val item = ExploreItem(
                            title = titleId,
                            icon = iconId,
                            actionUrl = titleValue,
                            activity = isActivity,
                            activityLogin = isActivityLogin,
                            isMaintenance = isMaintenance,
                            description = getContentDescIds()[title],
                            type = if (titleIdKey == "maintenance") ExploreItemType.MAINTENANCE else ExploreItemType.ITEM
                        )
                        items.add(item)
                    }
                }
            }
        }
        // Returns a read-only copy, so callers cannot change the working list.
        return items.toList()
    }

    /**
     * Maps icon key with icon resource id.
     */
    private fun getIconIds() = mapOf(
        "ic_community" to R.drawable.ic_community,
        "ic_green_goals" to R.drawable.ic_green_goals,
        "ic_green_marketplace" to R.drawable.ic_green_marketplace,
        "ic_co2" to R.drawable.ic_co2,
        "ic_explore_consumer_rec" to R.drawable.ic_explore_consumer_rec,
        "ic_velvavel" to R.drawable.ic_velvavel,
        "ic_explore_meter_readings" to R.drawable.ic_explore_meter_readings,
        "ic_explore_utility_applications" to R.drawable.ic_explore_utility_applications,
        "ic_explore_bill_services" to R.drawable.ic_explore_bill_services,
        "ic_explore_my_tengah" to R.drawable.ic_explore_my_tengah,
        "ic_explore_ppms" to R.drawable.ic_explore_ppms,
        "ic_explore_item_ev" to R.drawable.ic_explore_item_ev,
        "ic_ev_share" to R.drawable.ic_ev_share,
        "ic_explore_uob_with_padding" to R.drawable.ic_explore_uob_with_padding,
        "ic_explore_heartware" to R.drawable.ic_explore_heartware,
        "ic_explore_faq" to R.drawable.ic_explore_faq
    )

    /**
     * Maps category and item keys with string resource ids.
     */
    fun getItemTitleIds() = mapOf(
        "explore_cat_sustainability" to R.string.explore_cat_sustainability,
        "explore_item_community" to R.string.explore_item_community,
        "explore_item_green_goals" to R.string.explore_item_green_goals,
        "explore_item_green_marketplace" to R.string.explore_item_green_marketplace,
        "explore_item_carbon_footprint" to R.string.explore_item_carbon_footprint,
        "explore_item_consumer_rec" to R.string.explore_item_consumer_rec,
        "explore_item_green_feed" to R.string.explore_item_green_feed,
        "explore_cat_home" to R.string.explore_cat_home,
        "explore_item_meter_readings" to R.string.explore_item_meter_readings,
        "explore_item_utility_apps" to R.string.explore_item_utility_apps,
        "explore_item_bill_services" to R.string.explore_item_bill_services,
        "explore_item_my_tengah" to R.string.explore_item_my_tengah,
        "explore_item_ppms" to R.string.explore_item_ppms,
        "explore_cat_ev" to R.string.explore_cat_ev,
        "ev_charging" to R.string.ev_charging,
        "explore_cat_others" to R.string.explore_cat_others,
        "explore_item_uob_card" to R.string.explore_item_uob_card,
        "explore_item_donation" to R.string.explore_item_donation,
        "explore_item_up_faq" to R.string.explore_item_up_faq
    )

    /**
     * Maps title keys with content description string resource ids.
     */
    private fun getContentDescIds() = mapOf(
        "title_uob_card" to R.string.cd_uob_card,
        "title_donations" to R.string.donationsMessage,
        "title_faq_up" to R.string.cd_up_faq
    )
}
