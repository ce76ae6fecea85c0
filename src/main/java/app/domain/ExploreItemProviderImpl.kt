/*
 * Produces four explore items out of a fixed table of six. The table is rebuilt on every call.
 * showSustainabilityItem sets the under-maintenance flag on three entries and showEvItem sets it
 * on one. The current user's uPortal and EVA scopes then choose which four indices are returned,
 * and the last table entry is part of every selection.
 */
package app.domain

import app.analytics.StringResolver
import app.repository.UserAccessHelper
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ExploreItemModel
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Generate explore items based on different permutation of possible item.
 * Four items are picked depending on the user's EVA and uPortal scopes.
 */
class ExploreItemProviderImpl(
    userAccessHelper: UserAccessHelper,
    private val userProvider: UserProvider,
    private val resources: StringResolver,
) : ExploreItemProvider {

    override fun getItems(showSustainabilityItem: Boolean, showEvItem: Boolean): List<ExploreItemModel> {
        // Positions 0 to 5 are referenced by index below, so inserting or reordering entries
        // changes which items each scope combination receives.
        val baseExploreItems = listOf(
            ExploreItemModel(
                R.string.label_scan_to_pay_btn,
                R.drawable.ic_scan_qr,
                0,
                true,
                contentDescription = resources.getString(2131891474),
            ),
            ExploreItemModel(
                R.string.label_ev_charging_points,
                R.drawable.ic_explore_item_ev,
                0,
                true,
                contentDescription = resources.getString(2131891294),
                isUnderMaintenance = showEvItem,
            ),
            ExploreItemModel(
                R.string.label_products_and_services,
                R.drawable.ic_utilities_services,
                0,
                true,
                contentDescription = resources.getString(2131891535),
                isUnderMaintenance = showSustainabilityItem,
            ),
            ExploreItemModel(
                R.string.label_green_goals,
                R.drawable.ic_green_goals,
                0,
                true,
                contentDescription = resources.getString(2131891311),
                isUnderMaintenance = showSustainabilityItem,
            ),
            ExploreItemModel(
                R.string.label_carbon_emissions,
                R.drawable.ic_co2,
                0,
                true,
                contentDescription = resources.getString(2131891258),
                isUnderMaintenance = showSustainabilityItem,
            ),
            ExploreItemModel(
                R.string.label_more_menu_module_title,
                R.drawable.ic_more,
                0,
                true,
                contentDescription = resources.getString(2131891372),
            )
        )

        // Reads the user's current value once rather than observing it; a null value leads to the
        // else branch.
        val user = userProvider.observeUser().value

        // Comparing with true turns a null user into false for both scopes.
        val hasUportal = user?.hasUportalScope() == true
        val hasEva = user?.hasEvaScope() == true

        // Example: EVA scope without uPortal gives indices 0, 1, 3, 5, that is scan to pay, EV
        // charging points, green goals and more. A null user, or a user with neither scope, falls
        // to the last branch, 2, 3, 4, 5.
        val selectedIndices = when {
            hasEva && hasUportal -> listOf(0, 1, 2, 5)
            hasEva && !hasUportal -> listOf(0, 1, 3, 5)
            user != null && !hasEva && hasUportal -> listOf(0, 2, 3, 5)
            else -> listOf(2, 3, 4, 5)
        }

        // The result follows the order of the selected index list.
        return selectedIndices.map { baseExploreItems[it] }
    }
}
