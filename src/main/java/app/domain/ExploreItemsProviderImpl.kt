/*
 * Builds the ordered rows of the explore screen. Each section is a header row followed by its card
 * rows, in the fixed order community, services, meter management, FAQs. Feature toggles, stored
 * preference flags and the current utility account decide which optional cards appear. The
 * maintenance flag replaces the whole service section with a single maintenance row. getTaskList
 * assembles a new list on every call, using createItem as a shortcut for plain card rows.
 */
package app.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.analytics.StringResolver
import explore.ExploreCardData
import explore.ExploreHeaderData
import explore.ExploreItemType
import explore.ExploreListItem
import explore.ExploreMaintenanceUIModel
import app.repository.UserAccessHelper
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class ExploreItemsProviderImpl(private val toggleSource: AppStateProvider,
                               private val featureToggles: FeatureToggleManager,
                               private val stringResolver: StringResolver,
                               private val userProvider: UserProvider,
                               private val utilitiesProvider: UtilitiesProvider,
                               private val userAccessHelper: UserAccessHelper
) : TaskListProvider {

    /**
     * Wraps a title and icon as an ITEM row. hasBadge and isNew default to false, so a positional
     * third argument sets the badge flag.
     */
    private fun createItem(@StringRes titleId: Int,
                           @DrawableRes iconId: Int,
                           hasBadge: Boolean = false,
                           isNew: Boolean = false
    ): ExploreListItem = ExploreListItem(
            ExploreItemType.ITEM, ExploreCardData(titleId, iconId, hasBadge, isNew))

    override fun getTaskList(
        isMaintenance: Boolean,
        maintenanceMessage: String?,
        showMeterBadge: Boolean,
        hasEvBadge: Boolean
    ): MutableList<ExploreListItem> {
        // Rows are appended in display order, so moving an append changes where the item shows on
        // screen.
        val entries: MutableList<ExploreListItem> = mutableListOf()

        // Only this first header asks for no padding.
        entries += ExploreListItem(ExploreItemType.HEADER, ExploreHeaderData(
                title = stringResolver.getString(R.string.exploremodule_header_esg_community),
                noPadding = true))

        val communityItems: MutableList<ExploreListItem> = mutableListOf()

        communityItems += ExploreListItem(
                ExploreItemType.ITEM, ExploreCardData(
                R.string.exploremodule_action_community, R.drawable.ic_community))

        if (featureToggles.isRenteBexEnabled()) {
            // For green goals, the CO2 calculator and recommendations, isMaintenance fills the
            // hasBadge slot, so these cards carry a badge exactly when maintenance is on.
            communityItems += createItem(R.string.exploremodule_action_green_goals,
                    R.drawable.ic_green_goals, isMaintenance)
        }

        if (featureToggles.isGmpEnabled()) {
            communityItems += createItem(
                titleId = R.string.exploremodule_action_green_marketplace,
                iconId = R.drawable.ic_green_marketplace,
                isNew = userAccessHelper.appDataStore.getHasNewLabelSolsaVexIcon()
            )
        }

        communityItems += createItem(R.string.actionhandler_action_co2_calculator,
                R.drawable.ic_co2, isMaintenance)

        communityItems += createItem(R.string.exploremodule_action_recommendation,
                R.drawable.ic_explore_consumer_rec, isMaintenance)

        communityItems += ExploreListItem(
                ExploreItemType.ITEM, ExploreCardData(
                R.string.exploremodule_action_velvavel, R.drawable.ic_velvavel))

        entries += communityItems

        entries += ExploreListItem(ExploreItemType.HEADER, ExploreHeaderData(
                title = stringResolver.getString(R.string.exploremodule_header_my_mra_tengah_services)))

        // During maintenance the service section becomes one MAINTENANCE row, with an empty
        // message when none is given; its header is still added above it.
        if (isMaintenance) {
            entries += ExploreListItem(ExploreItemType.MAINTENANCE,
                    ExploreMaintenanceUIModel(maintenanceMessage ?: ""))
        } else {
            val serviceItems: MutableList<ExploreListItem> = mutableListOf()

            serviceItems += ExploreListItem(
                    ExploreItemType.ITEM, ExploreCardData(
                    R.string.exploremodule_action_meter_readings,
                    R.drawable.ic_explore_meter_readings,
                    showMeterBadge))

            serviceItems += ExploreListItem(
                    ExploreItemType.ITEM, ExploreCardData(
                    R.string.exploremodule_action_utility_applications,
                    R.drawable.ic_explore_utility_applications))

            serviceItems += ExploreListItem(
                    ExploreItemType.ITEM, ExploreCardData(
                    R.string.actionhandler_action_bill_services, R.drawable.ic_explore_bill_services))

            // One card covers three toggles and is shown when any of smart device, FCU or
            // servicing is on.
            if (featureToggles.isSmartDeviceEnabled() || featureToggles.isFcuEnabled() || featureToggles.isServicingEnabled()) {
                serviceItems += ExploreListItem(
                        ExploreItemType.ITEM, ExploreCardData(
                        R.string.exploremodule_action_my_tengah, R.drawable.ic_explore_my_tengah))
            }

            // Only the current snapshot is read. A null resource, missing data or missing premises
            // list leaves the PPMS card out, and later account updates need another call.
            val accountResource: Resource<UtilityAccountInfoModel>? = utilitiesProvider.utilityAccount.value

            var hasPremiseExemptionWhitelistDetails = false
            // The flag is set when at least one premise has ppmsDetails.exists equal to true. A
            // null ppmsDetails, or exists of false or null, counts as absent, and the loop keeps
            // going after a match.
            accountResource?.peekData()?.premises?.forEach { premiseModel ->
                if (premiseModel.ppmsDetails?.exists == true) {
                    hasPremiseExemptionWhitelistDetails = true
                }
            }

            if (hasPremiseExemptionWhitelistDetails) {
                serviceItems += ExploreListItem(
                    ExploreItemType.ITEM, ExploreCardData(
                        R.string.exploremodule_action_ppms, R.drawable.ic_explore_ppms))
            }

            entries += serviceItems
        }

        entries += ExploreListItem(ExploreItemType.HEADER, ExploreHeaderData(
                title = stringResolver.getString(R.string.exploremodule_header_meter_management)))

        // The EV card is always listed, even during maintenance, and hasEvBadge drives its badge.
        entries += ExploreListItem(ExploreItemType.ITEM, ExploreCardData(
                R.string.exploremodule_action_ev, R.drawable.ic_explore_item_ev, hasEvBadge))

        entries += ExploreListItem(ExploreItemType.HEADER, ExploreHeaderData(
                title = stringResolver.getString(R.string.exploremodule_header_panda_faqs)))

        val preferences = toggleSource.preferences
        val faqItems: MutableList<ExploreListItem> = mutableListOf()

        // These two promotional cards depend on boolean preference keys read through toggleSource,
        // not on FeatureToggleManager.
        if (preferences.readBoolean("feature_toggles_uob_promote")) {
            faqItems += ExploreListItem(
                    ExploreItemType.ITEM, ExploreCardData(
                    R.string.exploremodule_action_uob_promotion,
                    R.drawable.ic_explore_uob_with_padding))
        }

        if (preferences.readBoolean("feature_toggles_display_heartware")) {
            faqItems += ExploreListItem(
                    ExploreItemType.ITEM, ExploreCardData(
                    R.string.exploremodule_action_heartware, R.drawable.ic_explore_heartware))
        }

        // The FAQ card is always the last row of the list.
        faqItems += ExploreListItem(
                ExploreItemType.ITEM, ExploreCardData(
                R.string.exploremodule_action_faqs, R.drawable.ic_explore_faq))

        entries += faqItems

        // A new mutable list is returned, so callers may edit it without affecting later calls.
        return entries
    }
}
