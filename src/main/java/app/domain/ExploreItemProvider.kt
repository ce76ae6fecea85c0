/*
 * Contract for producing the explore item list from two boolean flags.
 */
package app.domain

import sg.com.brilalor.spservices.model.ExploreItemModel

interface ExploreItemProvider {

    fun getItems(showSustainabilityItem: Boolean, showEvItem: Boolean): List<ExploreItemModel>
}
