/*
 * Shows an intro screen before on-behalf meter submission, with a footer link whose target depends
 * on the user's login and account-link state. Arguments written by newInstance are read back in
 * onCreate and passed on to MeterScanFragment when the action button is pressed. The footer link
 * starts a login or link-account route through resultLauncher, and a successful result leaves this
 * screen through the activity's back handling. An options menu adds a single FAQ item that opens a
 * configured URL in a web view.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import app.contract.RouteForResultContract
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import app.databinding.IntroBinding
import app.meter.MeterSubmissionToken
import app.model.RouteRequest
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterScanViewModel
import app.util.ViewUtils

class MeterReadingAgreementFragment :
    Hilt_MeterReadingAgreementFragment<IntroBinding>() {

    override val viewModel: MeterScanViewModel by viewModels()

    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; only RESULT_OK is acted on, and any other result code
     * leaves the screen as it is.
     */
    var resultLauncher: ActivityResultLauncher<RouteRequest> =
        registerForActivityResult(RouteForResultContract()) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> baseActivity?.onBackPressed()
            }
        }

    private var isSelfSubmit: Boolean = false
    /**
     * Null when newInstance was given null, because the key is then not written to the arguments.
     */
    var meterIds: ArrayList<MeterSubmissionToken>? = null

    private fun configureLinkActionUrl(textResId: Int, callback: () -> Unit) {
        binding.footerText.setText(textResId)
        ViewUtils.setOnClick(binding.footerText, callback)
    }

    private fun navigateToLinkAccount() {
        baseActivity?.apply {
            resultLauncher.launch(RouteRequest(ScreenRoutes.LINK_ACCOUNT_ACTIVITY, null), null)
        }
    }

    private fun navigateToLogin() {
        baseActivity?.apply {
            resultLauncher.launch(RouteRequest(ScreenRoutes.LOGIN_ACTIVITY, null), null)
        }
    }

    /**
     * Login is checked before scope, so a logged-out user always sees the login link; only a
     * logged-in user who has the scope gets the footer hidden.
     */
    private fun setupCtaLinkButtonIfNeeded() {
        when {
            !viewModel.isLoggedIn() -> configureLinkActionUrl(R.string.title_link_account_cta_login) {
                navigateToLogin()
            }
            !viewModel.hasUportalScope() -> configureLinkActionUrl(R.string.title_link_account_cta) {
                navigateToLinkAccount()
            }
            else -> binding.footerText.visibility = View.GONE
        }
    }

    override fun doBindings() = with(binding) {
        titleText.text = getString(R.string.msg_submit_meter_on_behalf)
        bodyText.text = getString(R.string.ack_link_account_cta)
        setupCtaLinkButtonIfNeeded()
        ViewUtils.setOnClick(actionButton) {
            viewModel.trackClickEvent("Submit Meter On Behalf", "Accept Button")
            navigateTo(MeterScanFragment.newInstance(isSelfSubmit, meterIds))
        }
        // Without this the framework would not call onCreateOptionsMenu, and the FAQ item would
        // not appear.
        setHasOptionsMenu(true)
    }

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, IntroBinding> =
        { inflater, container, _ -> IntroBinding.inflate(inflater, container, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when the fragment has no arguments, for example when it was created
        // without newInstance.
        isSelfSubmit = arguments?.getBoolean(KEY_METER_FROM_SELF_SUBMIT) ?: false
        meterIds = arguments?.getParcelableArrayList(KEY_METER_ID_LIST)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so this screen's menu holds only the
        // FAQ entry.
        menu.clear()
        // Item id 1 is the FAQ entry handled in onOptionsItemSelected
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.faq)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> viewModel.navigateToWebView(
                viewModel.configProvider
                    .readString("urls_faq_meter_ocr"),
                titleId = R.string.meter_help
            )
            else -> return super.onOptionsItemSelected(item)
        }
        // Item 1 is reported as consumed; every other id returns the superclass result above.
        return true
    }

    override fun screenViewTrackData(): TrackData? =
        TrackScreenViewHelper.buildScreenView("Submit Meter On Behalf Screen", "Submit Meter")

    companion object {

        private const val KEY_METER_FROM_SELF_SUBMIT = "arg_meter_from_self_submit"
        private const val KEY_METER_ID_LIST = "arg_meter_id_list"

        fun newInstance(isSelfSubmit: Boolean, meterIds: ArrayList<MeterSubmissionToken>?): MeterReadingAgreementFragment {
            return MeterReadingAgreementFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_METER_FROM_SELF_SUBMIT, isSelfSubmit)
                    if (meterIds != null) {
                        putParcelableArrayList(KEY_METER_ID_LIST, meterIds)
                    }
                }
            }
        }
    }
}
