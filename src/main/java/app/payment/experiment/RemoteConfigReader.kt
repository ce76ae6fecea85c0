/*
 * Base class that reads one string value by key directly from the given Firebase remote config.
 */
package app.payment.experiment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import sg.com.brilalor.spservices.repository.UserProvider

open class RemoteConfigReader(
    private val remoteConfig: FirebaseRemoteConfig,
    private val userProvider: UserProvider
) {

    fun getConfigString(experimentName: String): String =
        remoteConfig.getString(experimentName)
}
