package app.injection

import androidx.lifecycle.Observer
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.domain.ScreenState

/**
 * Follows the launch: [kind] 0 takes whether the config is ready, any other kind the network
 * status.
 */
class LaunchObserver(private val activity: LaunchActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Once the config is in, a former error state goes and the loading shows again.
            0 -> if (value == true) {
                with(activity.binding) {
                    textViewErrorTitle.setVisible(false)
                    textViewErrorDescription.setVisible(false)
                    buttonTryAgain.setVisible(false)
                    buttonUtilitiesUportal.setVisible(false)
                    buttonHelpCenter.setVisible(false)
                    imageViewLoading.setVisible(true)
                }
            }
            else -> when (value as ScreenState?) {
                ScreenState.ERROR,
                ScreenState.SSL_CERT_ERROR,
                ScreenState.APP_UNAVAILABLE,
                ScreenState.NETWORK_UNAVAILABLE -> {
                    activity.binding.imageViewLoading.setVisible(false)
                    activity.showErrorState()
                }
                else -> Unit
            }
        }
    }
}
