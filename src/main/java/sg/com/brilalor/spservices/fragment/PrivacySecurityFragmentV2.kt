/*
 * Privacy and security settings screen built in Compose: a change-password card, then either a
 * remove-fingerprint card or a set-up-fingerprint card, or neither. The fingerprint helper is
 * created in onAttach. Its availability is copied into viewModel.biometricChecked in
 * onViewModelInitialized, and ContainerContent reads both, along with the session's email and
 * login id and the current user. Removing a fingerprint goes through a confirmation dialog before
 * the view model is called. The screen also observes the user and finishes the activity once it
 * becomes null.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.ItemTextLarge
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.PrivacySecurityViewModel
import ui.theme.AppTheme

@AndroidEntryPoint
class PrivacySecurityFragmentV2 : Hilt_PrivacySecurityFragmentV2() {

    override val viewModel: PrivacySecurityViewModel by viewModels()
    /**
     * Stays null below API 23. Every read treats null as "fingerprint not available" through the
     * `== true` and `?: false` checks.
     */
    private var fingerprintUiHelper: FingerprintUiHelper? = null

    companion object {
        fun newInstance() = PrivacySecurityFragmentV2()
    }

    /**
     * Tracking and removal happen only in the positive callback. The negative button gets no
     * callback here.
     */
    private fun showConfirmDialog() {
        showDialog(
            title = getString(R.string.remove_fingerprint),
            message = getString(R.string.remove_fingerprint_dialog_message),
            positiveText = getString(R.string.confirm),
            onPositive = {
                viewModel.trackClickEvent("Profile - Privacy and Security", "Remove Fingerprint Button")
                viewModel.removeFingerprint()
            },
            negativeText = getString(R.string.generic_cancel_button)
        )
    }

    @Composable
    fun ChangePasswordCardCompose() {
        Card(modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { navigateTo(ChangePasswordFragmentV2.newInstance()) }),
            elevation = AppTheme.cardElevation.elevation
        ) {
            ItemTextLarge(text = resources.getString(R.string.change_password))
        }
    }

    @Composable
    fun FingerprintRemovingCardCompose() {
        Card(modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { showConfirmDialog() }),
            elevation = AppTheme.cardElevation.elevation
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ItemTextLarge(
                    text = resources.getString(R.string.fingerprint_setting_void_btn_title),
                )
            }
        }
    }

    @Composable
    fun SetupFingerprintCardCompose() {
        Card(modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                if (viewModel.isBiometricPOCEnabled()) {
                    navigateTo(SetupBiometricFragment.newInstance())
                } else {
                    navigateTo(SetupFingerprintFragment.newInstance())
                }
            }),
            elevation = AppTheme.cardElevation.elevation
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ItemTextLarge(
                    text = resources.getString(R.string.fingerprint_setting_setup_now),
                )
            }
        }
    }

    @Composable
    override fun ContainerContent() {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(dimensionResource(id = R.dimen.activity_vertical_margin)),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                ChangePasswordCardCompose()
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.vertical_spacing_small)))

                // Both values count as absent when null or empty, so an empty login id hides the
                // remove card just as a missing one does.
                val registeredEmail = viewModel.session.getEmail()
                val loginId = viewModel.session.getLoginId()
                val useEmail = !registeredEmail.isNullOrEmpty()
                val useLoginID = !loginId.isNullOrEmpty()
                val user = viewModel.user.value
                val isEmailOrLegacyUserIDInvalid = user?.run {
                    useEmail && registeredEmail?.let {
                        !(registeredEmail.equals(email, true) || registeredEmail.equals(legacyUserId, true))
                    } ?: true
                } ?: false
                // The branches are checked in order. The remove card needs biometricChecked, both
                // ids and a matching email. Failing that, the set-up card shows if the helper
                // reports availability. Because biometricChecked is itself copied from that
                // availability, a device without it shows neither card.
                when {
                    viewModel.biometricChecked && useEmail && useLoginID && !isEmailOrLegacyUserIDInvalid -> {
                        FingerprintRemovingCardCompose()
                    }
                    fingerprintUiHelper?.isFingerprintAuthAvailable == true -> {
                        SetupFingerprintCardCompose()
                    }
                }
            }
        }
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.title_activity_privacy_security)

        // Force back button in toolbar
        baseActivity?.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // On older versions the helper stays null, so both biometricChecked and the set-up branch
        // end up false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            fingerprintUiHelper = FingerprintUiHelper(context)
    }

    /**
     * The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.user.observe(viewLifecycleOwner) {
            if (it == null) {
                // Without a user this screen can't stay open.
                baseActivity?.finish()
            }
        }

        // This flag is what ContainerContent checks first. Until this line runs it holds whatever
        // value the view model starts with.
        viewModel.biometricChecked = fingerprintUiHelper?.isFingerprintAuthAvailable ?: false
    }

    /**
     * The section label "Profile" matches the prefix of the remove-fingerprint click event sent
     * from showConfirmDialog.
     */
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
                "Privacy and Security Screen",
                "Profile")
    }


}
