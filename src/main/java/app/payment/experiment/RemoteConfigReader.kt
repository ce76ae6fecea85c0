package app.payment.experiment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as a_2
import sg.com.brilalor.spservices.repository.UserProvider

open class RemoteConfigReader(
    private val remoteConfig: a_2,
    private val userProvider: UserProvider
) {

    /**
     * The experiment name is passed unchanged as the lookup key on remoteConfig.
     */
    fun getConfigString(experimentName: String): String =
        remoteConfig.getString(experimentName)
}
