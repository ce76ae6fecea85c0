/*
 * Lists the user's utility premises on two tabs. ContainerContent splits the observed premises
 * into owned and shared and turns each into a PremiseCardModel through card. It shows the owned
 * cards on tab 0, and on tab 1 the shared cards with whether invites are pending, plus the
 * how-to-get-invited link. The activity-scoped view model keeps the chosen tab, which onCreate may
 * set from the argument and the tab row reads when first drawn. onViewModelInitialized starts the
 * loads and refetches on each push notification, card taps go through openDetails, and trackEvents
 * reports analytics for the tab shown.
 */
package sg.com.brilalor.spservices.fragment.premise

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.event.EventObserver
import app.viewmodel.coroutines.FetchSharedPremisesCoroutine
import app.premise.PremiseCardModel
import app.ui.components.ItemText
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ManageUtilityAccountDetailsFragment
import sg.com.brilalor.spservices.model.PushNotification
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.utility.PremiseMember
import sg.com.brilalor.spservices.model.utility.PremiseMemberDetails
import sg.com.brilalor.spservices.model.utility.PremiseNoMember
import sg.com.brilalor.spservices.model.utility.PremisePendingMember
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel
import app.signals.PushNotificationStateKey
import ui.theme.AppTheme

/**
 * Manage utilities accounts in the new design (MANAGE_SHARED_UTILITIES_ACTIVITY with the new-design
 * toggle): two tabs, the premises the user owns ("My utilities") and those shared with the user
 * ("Shared with me", with the pending invitations link), each a premise card. A card opens the
 * premise's account details in this screen; an owner's card also adds a member.
 */
@AndroidEntryPoint
class ManageSharedUtilitiesFragmentV2 : Hilt_ManageSharedUtilitiesFragmentV2() {

    /**
     * Shared with the activity, so premises and selectedTabPosition outlive this fragment for as
     * long as the activity lives.
     */
    override val viewModel: ManageUtilitiesViewModel by activityViewModels()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Runs each time the view model is ready: it loads data, then starts the shared-premise
        // fetch through onIO.
        viewModel.loadData()
        viewModel.onIO { FetchSharedPremisesCoroutine(viewModel)() }
        viewModel.error.observe(viewLifecycleOwner, defaultErrorHandler)
        // Each push notification event reloads pending invites and refetches shared premises, for
        // as long as the view lives.
        PushNotificationStateKey.observe(viewLifecycleOwner, EventObserver { _: PushNotification ->
            viewModel.loadPendingInvites()
            viewModel.onIO { FetchSharedPremisesCoroutine(viewModel)() }
        })
        // Passing false reports only the screen view, not a tab tap.
        trackEvents(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before the tabs are first drawn; a false or missing argument keeps the last chosen tab.
        if (savedInstanceState == null && arguments?.getBoolean(ARG_SHOW_SHARED_TAB) == true) {
            // Index 1 is "Shared with me", the second entry in the tabs list.
            viewModel.selectedTabPosition = 1
        }
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.mu_mua_title)
    }

    @Composable
    override fun ContainerContent() {
        val premises = viewModel.premises.observeAsState()
        // Starts at false, so nothing shows as pending before the first value arrives.
        val hasPendingInvites = viewModel.pendingInvitesVisible.observeAsState(false)
        // remember reads selectedTabPosition only on the first composition. After that, the tab
        // shown follows this state, which is passed to TabsContent.
        val tabIndex = remember { mutableStateOf(viewModel.selectedTabPosition) }
        val tabs = listOf(stringResource(R.string.manage_utilities_accounts), stringResource(R.string.shared_with_me))
        // For example, premises A (owned), B and C (owned) give own = [A, C] and shared = [B], and
        // a null list gives two empty lists.
        val (own, shared) = premises.value.orEmpty().partition { it.me.isOwner }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            TabRow(
                selectedTabIndex = tabIndex.value,
                backgroundColor = AppTheme.colors.background,
                indicator = ComposableSingletonsManageSharedUtilitiesFragmentV2Kt.lambda1,
                divider = ComposableSingletonsManageSharedUtilitiesFragmentV2Kt.lambda2
            ) {
                TabsContent(tabs, tabIndex, this@ManageSharedUtilitiesFragmentV2)
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin))
            ) {
                item(content = ComposableSingletonsManageSharedUtilitiesFragmentV2Kt.lambda3)
                // Tab 0 shows the owned cards, and when there are none, one more item is added
                // after them.
                if (tabIndex.value == 0) {
                    PremisesItemsContent(own.map { card(it) })(this)
                    if (own.isEmpty()) item(content = ComposableSingletonsManageSharedUtilitiesFragmentV2Kt.lambda4)
                } else {
                    // The == true check treats a null state as no pending invites.
                    RenderSharedSection(hasPendingInvites.value == true, shared.map { card(it) }, this@ManageSharedUtilitiesFragmentV2)(this)
                    // This link appears only on the shared tab, under its cards.
                    item {
                        ItemText(
                            text = stringResource(R.string.how_to_get_invited),
                            modifier = Modifier.clickable(onClick = SharedSectionAction(this@ManageSharedUtilitiesFragmentV2)),
                            color = AppTheme.colors.primary,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                item(content = ComposableSingletonsManageSharedUtilitiesFragmentV2Kt.lambda5)
            }
        }
    }

    /** The card of [premise]: its owner, then a slot per member, pending invite and free place. */
    private fun card(premise: SharedPremiseModel): PremiseCardModel {
        // Slots cover everyone but the owner. With maxUsers 4, one member and one pending invite,
        // 4 - 1 - 2 = 1 empty slot, so there are three slots in all. When members and invites
        // already reach or pass maxUsers - 1 (for example maxUsers 2 with two members gives -1),
        // coerceAtLeast(0) adds no empty slots and the list is not trimmed.
        val slots = ArrayList<PremiseMemberDetails?>()
        premise.members.forEach { slots.add(PremiseMember(it.iconColor, it.initials)) }
        premise.pendingInvites.forEach { _ -> slots.add(PremisePendingMember()) }
        repeat((premise.maxUsers - 1 - slots.size).coerceAtLeast(0)) { slots.add(PremiseNoMember()) }
        // For an owner, the add icon's description is the invite prompt. For anyone else it is the
        // owner string, a colon and the owner's name.
        return PremiseCardModel(
            model = premise,
            isCloseHeader = false,
            ownerItem = PremiseMember(premise.owner.iconColor, premise.owner.initials),
            memberItems = slots,
            leavesEarnedString = null,
            contentDescAddress = premise.fullAddress,
            contentDescAddIcon = if (premise.me.isOwner) getString(R.string.invite_a_member_to_access_this_utility_premise) else getString(R.string.owner) + ": " + premise.owner.name,
            addMemberClicked = { viewModel.onAddMemberClick(it) },
            premiseSelected = { openDetails(it) }
        )
    }

    /** The account details of [premise]; the toggle picks the new or old details screen, as on the old list. */
    private fun openDetails(premise: SharedPremiseModel) {
        // The toggle is read on each tap, so a change applies to the next card opened.
        if (viewModel.vmInjectionWrapper.featureToggleManager.isUtilityAccountDetailsEnabled()) {
            navigateTo(UtilityAccountDetailsFragment.newInstance(premise))
        } else {
            navigateTo(ManageUtilityAccountDetailsFragment.newInstance(premise))
        }
    }

    /** Reports the tab on screen; [isTrackAnalytics] also reports the tap that chose it. */
    fun trackEvents(isTrackAnalytics: Boolean) {
        // Any position other than 0 counts as the shared tab. For example, on tab 0 with
        // isTrackAnalytics true, the click goes out as "Manage Utilities Account - Shared With Me"
        // with "My Utilities Button", and the screen as "Manage Utilities Account Screen - My
        // Utilities".
        val (screen, other) = if (viewModel.selectedTabPosition == 0) "My Utilities" to "Shared With Me" else "Shared With Me" to "My Utilities"
        if (isTrackAnalytics) {
            viewModel.trackCommonGaClick("Manage Utilities Account - $other", "$screen Button")
        }
        viewModel.trackCommonGaScreen("Manage Utilities Account Screen - $screen", "Accounts")
    }

    companion object {
        private const val ARG_SHOW_SHARED_TAB = "arg_show_shared_tab"

        /**
         * The flag goes into arguments so onCreate can read it, and only a first creation applies
         * it.
         */
        fun newInstance(isSharedTab: Boolean): ManageSharedUtilitiesFragmentV2 =
            ManageSharedUtilitiesFragmentV2().apply {
                arguments = Bundle().apply { putBoolean(ARG_SHOW_SHARED_TAB, isSharedTab) }
            }
    }
}

/** The pending invitations link of the shared section: the invites screen. */
class RenderSharedSectionOnClick(private val fragment: ManageSharedUtilitiesFragmentV2) : () -> Unit {
    /**
     * Reaches the view model through the fragment's public viewModel property.
     */
    override fun invoke() {
        fragment.viewModel.onPendingInvitesClick()
    }
}

/** The heading of the premises the user owns. */
@Composable
fun PremisesListHeader() {
    // Uses the same string as the first tab's title.
    ItemText(
        text = stringResource(R.string.manage_utilities_accounts),
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.vertical_spacing_medium)),
        color = AppTheme.colors.text,
        textAlign = TextAlign.Start,
        style = AppTheme.typography.h4
    )
}

/** The heading of the premises shared with the user. */
val sharedSectionHeader: @Composable LazyItemScope.() -> Unit = {
    ItemText(
        text = stringResource(R.string.shared_with_me),
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.vertical_spacing_medium)),
        color = AppTheme.colors.text,
        textAlign = TextAlign.Start,
        style = AppTheme.typography.h4
    )
}

/** Room under the last shared premise. */
val sharedSectionFooter: @Composable LazyItemScope.() -> Unit =
    ComposableSingletonsManageSharedUtilitiesFragmentV2Kt.lambda5
