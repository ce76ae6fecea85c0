/*
 * Shows a management screen for one air-con unit with two actions, unpair and rename, each opening
 * a confirmation dialog. It shares a view model with the host activity, so it reads and changes
 * the same unit state as the other screens there. Clicks and screen views are logged at each step.
 * Two observers, registered once the view model is ready, show success dialogs: leaving the unpair
 * one ends the whole activity, while the rename one goes back a step.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import databinding.FragmentAirconManageBinding
import dialog.DialogConfig
import dialog.TextDialogConfig
import dialog.TextInputDialog
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel
import app.util.ViewUtils.setOnClick

/**
 * Lets the user rename or unpair a Tengah air-con unit.
 */
class TengahAirConManageFragment : Hilt_TengahAirConManageFragment<FragmentAirconManageBinding>() {

    companion object {

        /**
         * Takes no arguments because the unit details come from the activity-scoped view model,
         * not from fragment arguments.
         */
        fun newInstance() = TengahAirConManageFragment()
    }

    /**
     * Scoped by activityViewModels to the host activity, so fcuName and fcuCode are the values the
     * activity's other screens use.
     */
    override val viewModel: TengahAirConControlViewModel by activityViewModels()

    /**
     * The third argument is ignored and attachToRoot is always false; the container only supplies
     * layout parameters.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAirconManageBinding =
        { inflater, container, _ -> FragmentAirconManageBinding.inflate(inflater, container, false) }

    /**
     * Finishes the host activity rather than popping this fragment.
     */
    private fun closeFcuControlActivity() {
        baseActivity?.finish()
    }

    override fun doBindings() {
        super.doBindings()
        // Passing zero for all four positions clears every title drawable.
        baseActivity?.setTitleDrawables(0, 0, 0, 0)
        baseActivity?.setStatusBarColor(R.color.contrast_grey)
        setTitle(R.string.fragment_tengah_aircon_manage_title)

        // Both tracking calls run before the dialog, and the dialog only opens if the fragment
        // still has a host activity.
        binding.cardViewUnpairFcu.setOnClick {
            viewModel.trackClickEvent("MyTengah Unit Setting", "Unpair Button")

            viewModel.trackScreenView(
                "MyTengah Unit Setting Unpair Unit Screen",
                "MyTengah"
            )

            baseActivity?.let {
                val dialogConfig = DialogConfig(
                    iconRes = 0,
                    title = getString(R.string.confirmation),
                    message = getString(R.string.dialog_tengah_unpair_fcu_msg, viewModel.fcuName),
                    positiveButtonText = getString(R.string.confirm),
                    negativeButtonText = getString(R.string.back),
                    positiveAction = {
                        viewModel.trackClickEvent(
                            "MyTengah Unit Setting Unpair Unit",
                            "Confirm Button"
                        )
                        viewModel.unpairFcuDevice()
                    },
                    negativeAction = {
                        viewModel.trackClickEvent(
                            "MyTengah Unit Setting Unpair Unit", "Cancel Button"
                        )
                    })
                it.showListDialog(dialogConfig)
            }
        }

        // The rename dialog starts with the current fcuName filled in. Whatever text comes back on
        // confirm goes to renameFcuDevice without any checks here.
        binding.cardViewRenameFcu.setOnClick {
            viewModel.trackClickEvent("MyTengah Unit Setting", "Rename Button")

            viewModel.trackScreenView(
                "MyTengah Unit Setting Rename Unit Screen",
                "MyTengah"
            )

            baseActivity?.let {
                val dialogConfig = TextDialogConfig(
                    0,
                    title = getString(R.string.name_this_unit),
                    hint = getString(R.string.current_unit_name),
                    initialInput = viewModel.fcuName,
                    positiveBtnText = getString(R.string.confirm),
                    negativeBtnText = getString(R.string.back),
                    positiveClickedWithResult = { fcuName ->
                        viewModel.trackClickEvent(
                            "MyTengah Unit Setting Rename Unit", "Confirm Button"
                        )
                        viewModel.renameFcuDevice(fcuName)
                    },
                    negativeClicked = {
                        viewModel.trackClickEvent(
                            "MyTengah Unit Setting Rename Unit", "Cancel Button"
                        )
                    })
                TextInputDialog(it, dialogConfig).show()
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again when it is recreated.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Pressing OK and dismissing the dialog both end the activity, so every way out of this
        // success dialog leaves the unit screens.
        viewModel.notice.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.showListDialog(
                DialogConfig(
                    iconRes = R.drawable.success_2_240_px,
                    title = getString(R.string.fcu_unpair_title_success),
                    message = getString(R.string.dialog_tengah_unpair_fcu_success_msg,
                        viewModel.fcuName),
                    positiveButtonText = getString(R.string.ok),
                    positiveAction = { closeFcuControlActivity() },
                    dismissListener = { closeFcuControlActivity() }
                )
            )
        })

        // Leaving this success dialog by OK or by dismiss calls onBackPressed, which returns to
        // the previous screen while the activity stays open. The message is built from fcuCode.
        viewModel.banner.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.showListDialog(
                DialogConfig(
                    iconRes = R.drawable.success_2_240_px,
                    title = getString(R.string.fcu_rename_title_success),
                    message = getString(R.string.dialog_tengah_rename_fcu_success_msg,
                        viewModel.fcuCode),
                    positiveButtonText = getString(R.string.ok),
                    positiveAction = { baseActivity?.onBackPressed() },
                    dismissListener = { baseActivity?.onBackPressed() }
                )
            )
        })
    }


    /**
     * Gives the screen-view record for this main screen. The screen views for the unpair and
     * rename dialogs are sent by hand in the click handlers above.
     */
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "MyTengah Unit Setting Screen",
            "MyTengah"
        )
    }

}
