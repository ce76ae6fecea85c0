/*
 * Shows a list of EV vouchers passed in through the fragment arguments, lets the user pick or
 * unpick one, and hands the choice back to the previous screen as a fragment result before popping
 * the back stack. newInstance packs the list and an optional preselected voucher into the
 * arguments. onCreate reads them back and finds the preselected voucher's position.
 * ContainerContent draws the Compose list and an Apply footer, and keeps the tapped position in
 * remembered state. A toolbar help item opens a FAQ page whose URL is read from app config
 * preferences.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.Button
import app.ui.components.ItemCard
import dagger.hilt.android.AndroidEntryPoint
import extensions.setupToolbar
import rewards.model.TaltaniaVoucherModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import ui.theme.AppTheme
import voucher.drawVoucher

@AndroidEntryPoint
class EvSelectVoucherFragment : Hilt_EvSelectVoucherFragment() {

    override val viewModel: BaseViewModel by viewModels()

    /**
     * Stays null until onCreate reads the arguments, and ContainerContent treats null as an empty
     * list.
     */
    private var evVouchers: ArrayList<TaltaniaVoucherModel>? = null
    /**
     * This is the voucher sent back on Apply, and null means nothing is selected, in which case
     * null is what gets sent.
     */
    internal var selectedVoucher: TaltaniaVoucherModel? = null
    /**
     * Holds the position of the preselected voucher in evVouchers, or -1 when there is none or it
     * is not in the list. It seeds the list state and is the baseline that decides whether Apply
     * is enabled.
     */
    internal var selectedVoucherIndex = -1

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView(
            "EV Voucher Screen",
            "Electric Vehicle"
        )

    companion object {
        const val TAG = "EvSelectVoucherFragment"
        const val ARG_SELECTED_EV_VOUCHER = "arg_selected_ev_voucher"
        private const val ARG_EV_VOUCHERS = "arg_ev_vouchers"

        // The preselected voucher defaults to null, and that null is stored in the bundle as it
        // is.
        fun newInstance(vouchers: ArrayList<TaltaniaVoucherModel>, selectedVoucher: TaltaniaVoucherModel? = null): EvSelectVoucherFragment {
            return EvSelectVoucherFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SELECTED_EV_VOUCHER, selectedVoucher)
                    putParcelableArrayList(ARG_EV_VOUCHERS, vouchers)
                }
            }
        }
    }

    @Composable
    override fun ContainerContent() {
        // Holds the highlighted position across recompositions, starting from the position found
        // in onCreate.
        val selectedVoucherState: MutableState<Int> = remember { mutableStateOf(selectedVoucherIndex) }
        val vouchers = evVouchers.orEmpty()

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            val (list, footer) = createRefs()

            LazyColumn(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .constrainAs(list) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Tying the list's bottom to the footer's top keeps the last vouchers
                        // scrollable above the Apply button rather than hidden under it.
                        bottom.linkTo(footer.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top
            ) {
                itemsIndexed(
                    vouchers,
                ) { index, voucher ->
                    drawVoucher(voucher = voucher, isSelected = selectedVoucherState.value == index) {
                        // Tapping the already selected voucher clears the selection.
                        if (voucher != selectedVoucher) {
                            selectedVoucher = voucher
                            // The position comes from an equality search rather than from index,
                            // so if two listed vouchers are equal, the first match is highlighted.
                            selectedVoucherState.value =
                                vouchers.withIndex().firstOrNull { it.value == selectedVoucher }?.index ?: -1
                        } else {
                            selectedVoucher = null
                            selectedVoucherState.value = -1
                        }
                    }
                    // With three vouchers, lastIndex is 2, so rows 0 and 1 get the thin padded
                    // divider and row 2 gets the thicker shadowed one.
                    if (index < vouchers.lastIndex) {
                        Divider(
                            Modifier.padding(horizontal = dimensionResource(R.dimen.dimen_size_h16)),
                            color = colorResource(R.color.grey200),
                            thickness = 1.dp
                        )
                    } else {
                        Divider(
                            Modifier.shadow(
                                dimensionResource(R.dimen.elevation_3dp),
                                ambientColor = colorResource(R.color.grey200),
                                spotColor = colorResource(R.color.grey200)
                            ),
                            color = colorResource(R.color.grey200),
                            thickness = dimensionResource(R.dimen.dimen_size_half)
                        )
                    }
                }
            }
            // The footer is pinned to the bottom and spans the full width; its top is the list's
            // lower limit.
            ItemCard(
                modifier = Modifier
                    .background(AppTheme.colors.lightBackground)
                    .constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                shape = RoundedCornerShape(0),
                elevation = AppTheme.cardElevation.elevation
            ) {
                // Apply is enabled only while the state differs from the starting position. For
                // example, with voucher 2 preselected, tapping it clears the state to -1 and
                // enables Apply, and tapping it again restores 2 and disables Apply. On click the
                // voucher goes back under ARG_SELECTED_EV_VOUCHER, keyed by the literal result key
                // that the listener must use too.
                Button(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.activity_horizontal_margin))
                        .height(dimensionResource(R.dimen.bottom_button_height))
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.button_apply),
                    enabled = selectedVoucherState.value != selectedVoucherIndex,
                    onClick = {
                        viewModel.trackClickEvent("EV Voucher", "Apply Button")
                        setFragmentResult(
                            "arg_extra_selected_voucher_result",
                            Bundle().apply { putParcelable(ARG_SELECTED_EV_VOUCHER, selectedVoucher) })
                        activity?.supportFragmentManager?.popBackStack()
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is needed so that onCreateOptionsMenu runs and the help item appears.
        setHasOptionsMenu(true)

        // Both values come only from the arguments set by newInstance, so a fragment built without
        // them shows an empty list.
        evVouchers = arguments?.getParcelableArrayList(ARG_EV_VOUCHERS)
        selectedVoucher = arguments?.getParcelable(ARG_SELECTED_EV_VOUCHER)

        // The search is skipped when there is no list, which leaves the position at -1.
        evVouchers?.also { vouchers ->
            selectedVoucherIndex = vouchers.withIndex().firstOrNull { it.value == selectedVoucher }?.index ?: -1
        }
    }

    /**
     * Hands on the fragment's default extras, which Hilt's view model factory needs.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so only the help menu's items show.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    /**
     * Returns true once the help item is handled; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {
            viewModel.trackClickEvent("EV Voucher", "Help Button")
            viewModel.navigateToWebView(
                viewModel.vmInjectionWrapper.appConfigManager.preferences.readString("urls_faq_eva_how_to_charge"),
                titleId = R.string.faq_title_eva_how_to_charge
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the toolbar title and colour on the hosting activity once the view exists, and does
        // nothing when there is no base activity.
        baseActivity?.setupToolbar(title = R.string.action_ev, colorRes = R.color.white)
    }
}
