/*
 * Declares how explore items are loaded, with a synchronize flag.
 */
package app.domain

import explore.ExploreItem

interface ExploreItemsSource {

    fun loadItems(synchronize: Boolean): List<ExploreItem>
}
