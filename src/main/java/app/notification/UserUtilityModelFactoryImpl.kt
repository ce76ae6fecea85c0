/*
 * Builds the profile utilities UI model in two steps: first it chooses which sections apply, then
 * it fills the model for each one. Users with the scope flag get a premises section when they have
 * shared premises, and a corporate status section for the two pending statuses. Other users get a
 * link-account section, and only when they are eligible. Each section sets visibility flags and
 * text, resolves strings through the resolver and point values from preferences, and wires its
 * actions to the callback.
 */
package app.notification

import app.analytics.StringResolver
import app.domain.AppStateProvider
import app.model2.CorporatePremisesUiModel
import app.model2.ProfileUtilitiesUIModel
import app.model2.SharedPremiseCallback
import presenter.CircularViewModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel

class UserUtilityModelFactoryImpl(
    private var resources: StringResolver,
    private var remoteConfig: AppStateProvider,
) : UserUtilityModelFactory {
    override fun create(
        isLinkAccountEligible: Boolean,
        hasUPortalAndRBacScope: Boolean,
        accountStatus: String?,
        sharedPremiseModels: List<SharedPremiseModel>?,
        callback: SharedPremiseCallback,
    ): ProfileUtilitiesUIModel {
        // The callback is the click listener from the start. Other fields change only when a
        // section is chosen below, so an empty section list returns the model as constructed.
        val uiModel = ProfileUtilitiesUIModel(
            clickListener = callback
        )

        val itemTypes = mutableListOf<PremiseItemType>()

        if (hasUPortalAndRBacScope) {
            if (!sharedPremiseModels.isNullOrEmpty()) {
                itemTypes.add(PremiseItemType.PREMISES_INFO)
            }
            // Only these two exact status strings map to a section. Any other value, null
            // included, adds nothing.
            val type = when (accountStatus) {
                "PENDING_APPROVAL" -> PremiseItemType.CORPORATE_PENDING_APPROVAL
                "PENDING_DOCUMENT" -> PremiseItemType.CORPORATE_PENDING_DOCUMENTS
                else -> null
            }
            type?.also { itemTypes.add(it) }
        } else {
            // Without the scope, link account is the only possible section, so the list holds at
            // most one entry on this path.
            if (isLinkAccountEligible) {
                itemTypes.add(PremiseItemType.LINK_ACCOUNT)
            }
        }

        // Any chosen section makes premises visible. With no sections the flag keeps its
        // constructed value.
        itemTypes.forEach {
            uiModel.isPremisesVisible = true
            when (it) {
                PremiseItemType.PREMISES_INFO -> {
                    uiModel.isLinkAccountVisible = false

                    val ownerAccounts = mutableListOf<SharedPremiseModel>()
                    val activeViewingAccounts = mutableListOf<SharedPremiseModel>()
                    val inactiveAccounts = mutableListOf<SharedPremiseModel>()
                    // Sorting by street first keeps each group in street order. An inactive
                    // premise goes to the inactive group whatever its owner flag. The three
                    // conditions cover every case, so each premise lands in exactly one group.
                    sharedPremiseModels?.sortedWith(StreetComparator())?.forEach {
                        when {
                            it.active && it.me.isOwner -> ownerAccounts.add(it)
                            it.active && !it.me.isOwner -> activeViewingAccounts.add(it)
                            !it.active -> inactiveAccounts.add(it)
                        }
                    }
                    // groups are added in priority order while fewer than two premises are listed
                    val accountsToDisplay = mutableListOf<SharedPremiseModel>()
                    // Take one owner premise and three viewing premises. The owner group brings
                    // the size to 1, which is still under two, so all three viewing premises are
                    // added and the size becomes 4. The inactive group is then skipped.
                    accountsToDisplay.addPremisesUpToLimit(ownerAccounts)
                    accountsToDisplay.addPremisesUpToLimit(activeViewingAccounts)
                    accountsToDisplay.addPremisesUpToLimit(inactiveAccounts)

                    // take(2) trims whatever the last added group brought beyond two. In the
                    // example above, this keeps the owner premise and the first viewing premise by
                    // street.
                    val accountInfoDisplayedUtilities = accountsToDisplay.toList().take(2)
                    // The see-all count uses every shared premise, not only the two displayed.
                    val seeAllValue = sharedPremiseModels?.size ?: 0
                    val seeAllText = if (seeAllValue > 0) {
                        resources.getStringFormatted(R.string.profile_premises_see_all, seeAllValue)
                    } else null

                    // Only owned premises get share-points text, and only when the preference is
                    // non-blank. A blank value becomes null, so no prompt is formatted.
                    uiModel.accountInfoDisplayedUtilities =
                        accountInfoDisplayedUtilities.mapIndexed { index, premise ->
                            val shareUtilitiesPointsValue =
                                if (premise.me.isOwner) remoteConfig.preferences
                                    .getString("community_config_share_utilities_points")
                                    .ifBlank { null }
                                else null
                            // utilityType and accountType get the one-based position, so the
                            // first premise is formatted with 1.
                            CircularViewModel(
                                model = premise,
                                shareUtilitiesPoints =
                                    shareUtilitiesPointsValue?.let {
                                        resources.getStringFormatted(
                                            R.string.profile_link_utilities_prompt_placeholder, it
                                        )
                                    },
                                utilityType = resources.getStringFormatted(
                                    R.string.profile_premises_number_placeholder, index + 1
                                ),
                                accountType = resources.getStringFormatted(
                                    R.string.profile_user_the_account_placeholder, index + 1
                                ),
                                onRemovePremise = if (premise.me.isOwner) OwnerPremiseAction(callback, premise) else null,
                                onSharePremise = PremiseInviteAction(callback, premise),
                            )
                        }
                    uiModel.accountInfoSeeAllText = seeAllText
                }

                PremiseItemType.LINK_ACCOUNT -> {
                    uiModel.isLinkAccountVisible = true
                    // A blank preference value gives null here. The leaves string is set to
                    // formatted text only when points are configured.
                    uiModel.linkAccountLeavesString = remoteConfig.preferences
                        .getString("community_config_link_utilities_points")
                        .ifBlank { null }
                        ?.let {
                            resources.getStringFormatted(
                                R.string.profile_link_utilities_prompt_placeholder, it
                            )
                        }
                }

                // Both pending statuses hide link account and share this branch. The inner when
                // picks the content for each status.
                PremiseItemType.CORPORATE_PENDING_APPROVAL, PremiseItemType.CORPORATE_PENDING_DOCUMENTS -> {
                    uiModel.isLinkAccountVisible = false
                    uiModel.corporateAccountStatusUIModel = when (it) {
                        PremiseItemType.CORPORATE_PENDING_APPROVAL -> {
                            // Pending approval offers a single action, which cancels through the
                            // callback.
                            CorporatePremisesUiModel(
                                resources.getString(R.string.my_account_corporate_title),
                                resources.getString(R.string.my_account_corporate_apply_online_pending_approval_title),
                                R.string.my_account_corporate_apply_online_pending_approval_desc,
                                resources.getString(R.string.generic_okay),
                                DismissPrimaryAction(callback)
                            )
                        }
                        PremiseItemType.CORPORATE_PENDING_DOCUMENTS -> {
                            // Pending documents adds a second action. The first cancels through
                            // the callback and the second confirms.
                            CorporatePremisesUiModel(
                                resources.getString(R.string.my_account_corporate_title),
                                resources.getString(R.string.my_account_corporate_apply_online_pending_documents_title),
                                R.string.my_account_corporate_apply_online_pending_documents_desc,
                                resources.getString(R.string.generic_okay),
                                DismissSecondaryAction(callback),
                                SecondaryAction(callback)
                            )
                        }
                        else -> null
                    }
                }
            }
        }
        return uiModel
    }

    /**
     * Appends a whole group, but only while fewer than two premises are collected. The list can
     * therefore grow past two, which is why the caller trims it. An empty group is ignored.
     */
    private fun MutableList<SharedPremiseModel>.addPremisesUpToLimit(accountsByType: List<SharedPremiseModel>) {
        if (accountsByType.isNotEmpty() && this.size < 2) addAll(accountsByType)
    }
}
