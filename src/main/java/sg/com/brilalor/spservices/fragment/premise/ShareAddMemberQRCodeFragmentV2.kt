/*
 * Shows the invite-people screen for one shared premise and sends the user's actions to an
 * activity-scoped view model, which answers with events that this fragment turns into navigation.
 * The premise id and address travel in the fragment arguments set by newInstance; onViewCreated
 * reads them into viewModel.sharePremise, and onViewModelInitialized subscribes to the view
 * model's streams. Those streams open the success screen after an invite, a list dialog whose taps
 * go back to tapIndex, the member action screen, or a headless QR scanner. The scanner's result
 * returns through onQRResult to onQRCodeScanned.
 */
package sg.com.brilalor.spservices.fragment.premise

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialog.ShareAccountDialog
import app.event.EventObserver
import app.share.SharePremiseModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ScanQRHeadlessFragment
import sg.com.brilalor.spservices.fragment.ShareAddMemberActionFragment
import sg.com.brilalor.spservices.fragment.ShareAddMemberSuccessFragment
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel
import ui.theme.AppTheme

class ShareAddMemberQRCodeFragmentV2 : Hilt_ShareAddMemberQRCodeFragmentV2(), ScanQRHeadlessFragment.Listener {

    @Composable
    override fun ContainerContent() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.grayBackground4f4f4f)
        ) {
            // With SpreadInside on a two-item chain, the scrollable area is held at the top of the
            // parent and the invite menu at the bottom.
            val (menuComposableScrollable, menuCompositionForEmail) = createRefs()
            createVerticalChain(
                menuComposableScrollable,
                menuCompositionForEmail,
                chainStyle = ChainStyle.SpreadInside
            )
            ScrollableViews(
                constraintModifier = Modifier
                    .constrainAs(menuComposableScrollable) {
                        centerHorizontallyTo(parent)
                        // Stretches the scrollable area across the full span between its start and
                        // absoluteRight anchors instead of using its own measured width.
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        absoluteRight.linkTo(parent.absoluteRight)
                        // Bias 0 top-aligns the block in its vertical space; the next line moves
                        // the bottom anchor to the menu's top so the scroll area ends where the
                        // menu begins.
                        linkTo(
                            top = parent.top,
                            bottom = parent.bottom,
                            bias = 0f
                        )
                        bottom.linkTo(menuCompositionForEmail.top)
                    }
                    .fillMaxWidth(),
                scaffoldState = null,
                scrollConfig = ScrollableViewsConfig(
                    scrollState = rememberScrollState(),
                    includeFillMaxSize = false
                ),
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = WIDGET_HORIZONTAL_PADDING)
                            .padding(top = DimenHelper.commonPaddingExtraLarge(), bottom = DimenHelper.commonPaddingExtraLarge())
                        ,
                        verticalArrangement = Arrangement.SpaceBetween
                    ) {
                    }
                }
            )

            // The menu wraps its own height and fills the space between the scroll area and the
            // bottom of the parent; this fragment is passed in as its listener.
            InvitePeopleMenuWithQRCode(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(menuCompositionForEmail) {
                        centerHorizontallyTo(parent)
                        start.linkTo(parent.start)
                        absoluteRight.linkTo(parent.absoluteRight)
                        top.linkTo(menuComposableScrollable.bottom)
                        bottom.linkTo(parent.bottom)
                    },
                listener = this@ShareAddMemberQRCodeFragmentV2
            )
        }
    }

    companion object {
        private const val ZERO_INDEX = 0

        /**
         * The bundle keys must match the ones read in onViewCreated, or the screen receives no
         * premise id.
         */
        fun newInstance(id: String, address: String): ShareAddMemberQRCodeFragmentV2 {
            val bundle = Bundle()
            bundle.putString("sg.com.brilalor.spservices.SharePremiseId", id)
            bundle.putString("sg.com.brilalor.spservices.SharePremiseAddress", address)
            val fragment = ShareAddMemberQRCodeFragmentV2()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for this type
     * gets the same instance and sees the same sharePremise.
     */
    override val viewModel: ShareAddMemberQRCodeViewModel by activityViewModels()

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    private fun popBackStackFragment() {
        // Returns without doing anything when the fragment is not attached to an activity, and
        // pops only when the back stack has at least one entry.
        val supportFragmentManager = activity?.supportFragmentManager ?: return
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The raw scanned text is passed to the view model unchanged; that is where it is interpreted.
     */
    override fun onQRResult(qrValue: String) {
        viewModel.onQRCodeScanned(qrValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.reusable_layer_invite_people_top_menu_title)

        // When the fragment has no arguments, sharePremise is not assigned here at all.
        arguments?.let { bundle ->
            if (bundle.getString("sg.com.brilalor.spservices.SharePremiseId").isNullOrBlank()) {
                baseActivity?.finish()
            }
            // A missing id or address becomes an empty string, and is_self is always false for
            // this screen.
            viewModel.sharePremise = SharePremiseModel(
                shareId = bundle.getString("sg.com.brilalor.spservices.SharePremiseId") ?: "",
                shareAddress = bundle.getString("sg.com.brilalor.spservices.SharePremiseAddress") ?: "",
                is_self = false
            )
        }
    }

    /**
     * To get view model live data values
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.memberInvitedEmail
            .observe(viewLifecycleOwner) {
                // Each email the view model emits opens the success screen for that address.
                navigateTo(ShareAddMemberSuccessFragment.newInstance(it))
            }

        viewModel.listDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver { it ->
                baseActivity?.let { activity ->
                    it.setListener { listItem -> viewModel.tapIndex(listItem.data) }
                    activity.showListDialog(it)
                }
            }
        )

        viewModel.memberActionEvent.observe(viewLifecycleOwner, EventObserver { it ->
            popBackStackFragment()
            navigateTo(
                ShareAddMemberActionFragment.newInstance(it))
        })

        viewModel.scanQREvent.observe(viewLifecycleOwner, EventObserver {
            // The scanner is opened without a back-stack entry and is given this fragment as its
            // listener, so its result comes back through onQRResult; the string resource is the
            // message for when no QR code is found.
            navigateTo(ScanQRHeadlessFragment.newInstance(R.string.uen_no_qr_code_found_message).apply {
                setListener(this@ShareAddMemberQRCodeFragmentV2)
            }, addToBackStack = false)
        })
    }

    /**
     * Records the send-invite click and hides the keyboard before the dialog opens. The first
     * dialog callback forwards a chosen account, and the second sends the invite for this email
     * with the account, or an empty string when the account is null.
     */
    fun showConfirmDialog(email: String){
        viewModel.trackCommonGaClick("Add Member - Send Invite", "Send Invite Button")
        baseActivity?.hideKeyboardFromFocus()
        getContextForDialog { context ->
            ShareAccountDialog(
                context,
                { account: String? ->
                    if (account != null) {
                        // A null account is ignored, so tapShareAccount always receives a real
                        // value.
                        viewModel.tapShareAccount(account)
                    }
                },
                { account: String? -> viewModel.shareWithEmail(account ?: "", email) }
            ).show()
            // The confirmation screen view is recorded right after show() returns, inside the same
            // context callback.
            viewModel.trackScreenView("Add Member Confirmation Screen", "Profile")
        }
    }

}
