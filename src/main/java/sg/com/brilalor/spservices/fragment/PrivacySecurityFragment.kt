/*
 * Shows the privacy and security settings list: a change password item plus a biometric or a
 * fingerprint setup item, chosen by viewModel.isBiometricPOCEnabled(). onAttach creates the device
 * checkers, and onViewModelInitialized wires everything up. It finishes the activity when the user
 * becomes null and records whether the device can authenticate. It observes availability,
 * rebuilding the list so the setup item turns into a remove item when enabled, or is dropped when
 * the device cannot authenticate. It also works out changeSettingVisible from the session and
 * current user.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PrivacySecurityBinding
import app.ui.items.PrivacySecurityItemData
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.PrivacySecurityViewModel

@AndroidEntryPoint
class PrivacySecurityFragment : Hilt_PrivacySecurityFragment<PrivacySecurityBinding>() {

    /**
     * Layout the base class inflates for this screen.
     */
    override val containerLayoutId: Int
        get() = R.layout.fragment_privacy_security

    /**
     * The list is the view the base class treats as scrolling.
     */
    override fun getScrollingView(): ViewGroup =
        binding.recyclerView

    /**
     * Stays null below API 23, which the availability checks read as not available.
     */
    private var fingerprintUiHelper: FingerprintUiHelper? = null

    private var biometricManager: BiometricManager? = null

    override val viewModel: PrivacySecurityViewModel by viewModels()

    /**
     * Always returns two items in a fixed order, change password first, so the setup item sits at
     * index 1. The change password item tracks the click before navigating.
     */
    private fun generatePrivacySetting(): List<PrivacySecurityItemData> {
        val change = PrivacySecurityItemData(getString(R.string.change_password)) {
            viewModel.trackClickEvent(
                "Profile - Privacy and Security",
                "Change Password Button"
            )
            navigateTo(ChangePasswordFragment.newInstance())
        }
        return listOf(
            change,
            if (viewModel.isBiometricPOCEnabled()) {
                getSetupBiometricSetting()
            } else {
                getSetupFingerPrintSetting()
            }
        )
    }

    private fun getSetupBiometricSetting() =
        PrivacySecurityItemData(
            getString(R.string.title_profile_biometric)
        ) {
            navigateTo(SetupBiometricXFragment.newInstance())
        }

    private fun getSetupFingerPrintSetting() =
        PrivacySecurityItemData(
            getString(R.string.title_profile_fingerprint)
        ) {
            navigateTo(SetupFingerprintFragment.newInstance())
        }

    /**
     * Rebuilds the full list on each availability change and edits the biometric slot, then pushes
     * the result to the view model.
     */
    private fun setBiometricVisible(visible: Boolean) {
        val settings = ArrayList<PrivacySecurityItemData>()
        settings.addAll(generatePrivacySetting())

        // The slot is found by matching the setup item's title, not by position.
        val fingerprintIndex = settings.indexOfFirst {
            it.title == getSetupBiometricSetting().title
        }

        // When enabled, the setup item is replaced in the same slot by a remove item, so the list
        // order is kept.
        if (visible) {
            settings.removeAt(fingerprintIndex)
            settings.add(
                fingerprintIndex,
                PrivacySecurityItemData(
                    getString(R.string.remove_biometric)
                ) {
                    // Only the confirm button tracks the click and calls removeFingerprint; cancel
                    // leaves the setting as it is.
                    showDialog(
                        getString(R.string.remove_biometric),
                        getString(R.string.remove_biometric_dialog_message),
                        positiveText = getString(R.string.confirm),
                        positiveCallback = {
                            viewModel.trackClickEvent(
                                "Profile - Privacy and Security",
                                "Remove Fingerprint Button"
                            )
                            viewModel.removeFingerprint()
                        },
                        negativeText = getString(R.string.cancel)
                    )
                }
            )
        } else if (biometricManager?.canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK) != BIOMETRIC_SUCCESS) {
            settings.removeAt(fingerprintIndex)
        }

        viewModel.updateItems(settings)
    }

    /**
     * Fingerprint counterpart of setBiometricVisible, with the same slot replace-or-drop logic
     * based on the fingerprint helper.
     */
    private fun setFingerprintVisible(visible: Boolean) {
        val settings = ArrayList<PrivacySecurityItemData>()
        settings.addAll(generatePrivacySetting())

        val fingerprintIndex = settings.indexOfFirst {
            it.title == getSetupFingerPrintSetting().title
        }

        if (visible) {
            settings.removeAt(fingerprintIndex)
            settings.add(
                fingerprintIndex,
                PrivacySecurityItemData(
                    getString(R.string.remove_fingerprint)
                ) {
                    showDialog(
                        getString(R.string.remove_fingerprint),
                        getString(R.string.remove_fingerprint_dialog_message),
                        positiveText = getString(R.string.confirm),
                        positiveCallback = {
                            viewModel.trackClickEvent(
                                "Profile - Privacy and Security",
                                "Remove Fingerprint Button"
                            )
                            viewModel.removeFingerprint()
                        },
                        negativeText = getString(R.string.cancel)
                    )
                }
            )
        } else if (fingerprintUiHelper?.isFingerprintAuthAvailable != true) {
            settings.removeAt(fingerprintIndex)
        }

        viewModel.updateItems(settings)
    }

    companion object {
        fun newInstance() = PrivacySecurityFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both checkers are created only on API 23 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintUiHelper = FingerprintUiHelper(context)
            biometricManager = BiometricManager.from(context)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only when the view is created.
        createFakeToolbarOverlayEffect(R.string.title_privacy_security)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_privacy_security)
        // Shows the up arrow in the hosting activity's action bar.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // A null user ends the hosting activity, so the screen is not left open without a user.
        viewModel.user.observe(viewLifecycleOwner) { user: User? ->
            if (user == null) {
                baseActivity?.finish()
            }
        }
        // Worked out once when the view model is ready, using the same check that picks which
        // setup item is shown; it is false below API 23.
        viewModel.biometricAvailable = if (viewModel.isBiometricPOCEnabled()) {
            biometricManager?.canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS
        } else {
            fingerprintUiHelper?.isFingerprintAuthAvailable == true
        }
        // A null value is treated as not enabled.
        viewModel.availability.observe(viewLifecycleOwner) { enabled: Boolean? ->
            if (viewModel.isBiometricPOCEnabled()) {
                setBiometricVisible(enabled == true)
            } else {
                setFingerprintVisible(enabled == true)
            }
        }

        val loginId = viewModel.session.loginId()
        val isLoginIdExists = !loginId.isNullOrEmpty()
        val isAccountNameExists = !viewModel.session.accountName().isNullOrEmpty()
        val user = viewModel.userRepository.currentUser()
        val isDifferentFromLoginId = user != null
            && isLoginIdExists
            && !loginId
                .equals(user.email, true)
            && !loginId
                .equals(user.legacyUserId, true)

        // The setting is only offered when the login id matches the user's email or legacy id
        viewModel.changeSettingVisible.value = viewModel.biometricAvailable
            && isLoginIdExists
            && isAccountNameExists
            && !isDifferentFromLoginId
    }

    /**
     * Screen view event reported for this screen under the Profile section.
     */
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "Privacy and Security Screen",
            "Profile"
        )
    }
}
