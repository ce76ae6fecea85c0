package app.repository

import android.content.Context
import android.content.SharedPreferences
import app.crypto3.AesTextCipher
import app.crypto3.KeystoreKeyProvider
import app.datastore.EncryptedPreferences
import app.logging.LogDispatcher
import com.google.gson.Gson
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.response.CredentialsResponse
import sg.com.brilalor.spservices.api.response.parseCredentialsAndUser
import sg.com.brilalor.spservices.model.Credentials
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The signed-in user's OIDC credentials, kept encrypted on the device (a keystore key) and in
 * memory while the session runs, and refreshed with the sign-in service.
 */
class CredentialsStore(
    private val preferences: SharedPreferences,
    private val auth0Api: Auth0Api,
    private val gson: Gson
) {

    constructor(context: Context, auth0Api: Auth0Api, gson: Gson) : this(
        EncryptedPreferences(
            AesTextCipher(KeystoreKeyProvider()),
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        ),
        auth0Api,
        gson
    )

    @Volatile
    private var cached: Credentials? = null

    /** The stored credentials, or null when nobody is signed in (or they cannot be read). */
    @Synchronized
    fun getStoredCredentials(): Credentials? {
        cached?.let { return it }
        val json = try {
            preferences.getString(KEY_CREDENTIALS, null)
        } catch (e: Exception) {
            // A value that no longer decrypts is dropped.
            LogDispatcher.logError(TAG, e)
            clearCredentials()
            null
        } ?: return null
        return try {
            gson.fromJson(json, Credentials::class.java)?.takeIf { it.refreshToken != null }.also { cached = it }
        } catch (e: Exception) {
            LogDispatcher.logError(TAG, e)
            null
        }
    }

    /** The stored credentials; without any, empty ones that are not compliant. */
    fun getCredentials(): Credentials = getStoredCredentials() ?: Credentials(refreshToken = "")

    @get:JvmName("credentialsValue")
    val credentials: Credentials
        get() = getCredentials()

    @Synchronized
    fun setCredentials(credentials: Credentials) {
        cached = credentials
        preferences.edit().putString(KEY_CREDENTIALS, gson.toJson(credentials)).apply()
    }

    @Synchronized
    fun clearCredentials() {
        cached = null
        preferences.edit().remove(KEY_CREDENTIALS).apply()
    }

    /**
     * Ends the in-memory session: later reads go back to the device storage, which keeps the
     * credentials until [clearCredentials] (the sign-out calls still use them).
     */
    @Synchronized
    fun clearSession() {
        cached = null
    }

    /**
     * Trades [refreshToken] for new credentials. The refresh token is kept when the service does
     * not return a new one. The new credentials are not stored here: the callers store them once
     * they have checked them.
     */
    suspend fun refreshCredentials(refreshToken: String): ResourceV2<Credentials> {
        return when (val result = auth0Api.refreshCredentials(refreshToken)) {
            is ResourceV2.Success -> toCredentials(result.data, refreshToken)
            is ResourceV2.Error -> result
        }
    }

    private fun toCredentials(response: CredentialsResponse?, refreshToken: String): ResourceV2<Credentials> {
        if (response == null) return ResourceV2.Error(ResourceError(ResourceError.ErrorType.UNAUTHORIZED))
        return try {
            ResourceV2.Success(response.parseCredentialsAndUser(response.refreshToken ?: refreshToken).first)
        } catch (e: Exception) {
            LogDispatcher.logError(TAG, e)
            ResourceV2.Error(ResourceError(ResourceError.ErrorType.UNAUTHORIZED))
        }
    }

    private companion object {
        const val TAG = "CredentialsStore"
        const val PREFERENCES_NAME = "credentials_store"
        const val KEY_CREDENTIALS = "credentials"
    }
}
