package sg.com.brilalor.spservices.core.trace

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datastore.AppStorage
import app.logging.LogDispatcher
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID

/**
 * What traces this installation: the installation id that requests and analytics events carry,
 * the push token, and the push registration (its id is the trace id that sign-out removes).
 */
class TraceConfigManager(
    private val preferences: SharedPreferences,
    private val appStorage: AppStorage,
    private val tokenSource: (callback: (String?) -> Unit) -> Unit = ::firebaseToken
) {

    constructor(context: Context, appStorage: AppStorage) : this(
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE), appStorage
    )

    /** The settings that the trace interceptor sends with every request. */
    data class Config(val installationId: String?)

    private val mutableInstallationId = MutableLiveData(readInstallationId())

    /** The id of this installation, made once and kept until the app's data is cleared. */
    val installationId: LiveData<String> get() = mutableInstallationId

    val config: Config
        get() = Config(mutableInstallationId.value)

    @Synchronized
    private fun readInstallationId(): String =
        preferences.getString(KEY_INSTALLATION_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_INSTALLATION_ID, it).apply()
        }

    /** The id of this device's push registration, null before the device has registered. */
    fun currentTraceId(): String? = appStorage.getNotificationRegistrationId()?.takeIf { it.isNotBlank() }

    /** Forgets the push registration of the signed-out user. */
    fun clearTrace() {
        appStorage.clearNotificationRegistrationId()
    }

    /** Hands the device's push token (null when there is none) to [callback]. */
    fun fetchToken(callback: (String?) -> Unit) {
        tokenSource(callback)
    }

    private companion object {
        const val TAG = "TraceConfigManager"
        const val PREFERENCES_NAME = "trace_config"
        const val KEY_INSTALLATION_ID = "installation_id"

        fun firebaseToken(callback: (String?) -> Unit) {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    callback(if (task.isSuccessful) task.result else null)
                }
            } catch (e: IllegalStateException) {
                // Firebase is not set up on this device.
                LogDispatcher.logError(TAG, e)
                callback(null)
            }
        }
    }
}
