package app.camera2

import androidx.lifecycle.Observer
import sg.com.brilalor.spservices.domain.AppConfigManagerImpl

/**
 * Fetches the client config again when the network comes back.
 */
class FragmentChartObserver(private val configManager: AppConfigManagerImpl) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            configManager.refreshConfig()
        }
    }
}
