/*
 * Implements the abstract calls of UserProvider over ProfileApi, Auth0Api and NotificationApi, and
 * keeps the last e-mail and the fingerprint sign-in in `preferences`. The suspend account and
 * e-mail calls go through postState, which posts loading and then the outcome to one of the base
 * class's LiveData, with setRefreshing around the call. The two Deferred calls run on the private
 * IO scope and reduce a response body to true. switchUserCoroutine reads the user from the base
 * class's LiveData value, so it returns null until a posted setUser value has reached that
 * LiveData.
 */
package sg.com.brilalor.spservices.repository

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.provider.Settings
import app.crypto3.AesTextCipher
import app.crypto3.KeystoreKeyProvider
import app.datastore.AppStorage
import app.datastore.EncryptedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.NotificationApi
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.api.response.PostLoginCallbackResponse
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Makes the user's calls: the profile (`/profile/v1/me`), the e-mail and number checks, the
 * password-reset e-mail (sign-in service) and the sign-out calls; keeps what the device remembers
 * about the user (the last e-mail, the fingerprint sign-in) encrypted.
 */
class UserProviderImpl @JvmOverloads constructor(
    private val context: Context,
    private val profileApi: ProfileApi,
    private val auth0Api: Auth0Api,
    private val notificationApi: NotificationApi,
    private val appStorage: AppStorage,
    coroutineContext: CoroutineContext,
    private val preferences: SharedPreferences = EncryptedPreferences(
        AesTextCipher(KeystoreKeyProvider()),
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    )
) : UserProvider() {

    /**
     * A SupervisorJob keeps one failed async call from cancelling the scope and the other Deferred
     * calls started on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext.io)

    /** The terms count as accepted once the T&C screen has stored a version. */
    override fun hasAcceptedTerms(): Boolean = appStorage.getAcceptedTncVersion().isNotBlank()

    /**
     * Entries are matched whole: with a stored list "a1,b2", "b2" gives true and "b" gives false.
     * A null or blank id is false without reading storage.
     */
    override fun hasFeature(userId: String?): Boolean =
        !userId.isNullOrBlank() && appStorage.getLinkUtilitiesSeenUserIds().split(",").contains(userId)

    override fun isMissingConnectivity(): Boolean {
        // The safe cast and the `!= true` test make a missing manager, or no active network, count
        // as missing connectivity.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected != true
    }

    /**
     * A null ANDROID_ID becomes "".
     */
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    override fun saveSession() {
        // The typed sign-in e-mail wins over the user's e-mail; when both are null, putString with
        // null removes the stored key.
        preferences.edit().putString(KEY_LAST_USERNAME, email ?: observeUser().value?.email).apply()
    }

    override fun setUsername(username: String) {
        // apply writes to disk in the background, so the value may not yet be on disk when this
        // returns.
        preferences.edit().putString(KEY_FINGERPRINT_USERNAME, username).apply()
    }

    override fun setPassword(password: String) {
        preferences.edit().putString(KEY_FINGERPRINT_PASSWORD, password).apply()
    }

    /**
     * A missing key reads as "".
     */
    override fun getUsername(): String = preferences.getString(KEY_FINGERPRINT_USERNAME, null).orEmpty()

    override suspend fun switchUserCoroutine(): User? {
        // With no user set, nothing is posted and null is returned.
        val user = observeUser().value ?: return null
        // Loading carries the current user so observers can keep showing it during the call.
        mutableUserUpdate.postValue(Resource.loading(user))
        // The fetched profile is not copied into the user; only the outcome is posted, and the
        // same user object is returned on success and on error.
        when (val result = fetchUserProfile()) {
            is ResourceV2.Success -> mutableUserUpdate.postValue(Resource.success(user))
            is ResourceV2.Error -> mutableUserUpdate.postValue(Resource.error(user, result.error))
        }
        return user
    }

    override suspend fun fetchUserProfile(): ResourceV2<UserProfile> {
        setRefreshing(true)
        val result = profileApi.getUserProfile()
        setRefreshing(false)
        return result
    }

    /**
     * The flow is cold: each collection calls fetchUserProfile again.
     */
    override fun getUserProfileFlow(): Flow<ResourceV2<UserProfile>> = flow { emit(fetchUserProfile()) }

    override fun postLoginCallback(): Flow<ResourceV2<PostLoginCallbackResponse>> = profileApi.postLoginCallback()

    /**
     * Forwards the user's e-mail to deleteAccount, so both methods call auth0Api.resetPassword and
     * post to mutableAccountStatus.
     */
    override suspend fun changePassword(user: User): ResourceV2<ResponseBody> = deleteAccount(user.email)

    override suspend fun deleteAccount(email: String): ResourceV2<ResponseBody> =
        postState(mutableAccountStatus) { auth0Api.resetPassword(email) }

    /**
     * Passes the API's flow through; no state is posted for a number update.
     */
    override fun updatePhoneNumber(number: String) = profileApi.updatePhoneNumber(number)

    override suspend fun verifyNumberChange(username: String, sessionToken: String, otp: String): ResourceV2<ResponseBody> =
        postState(mutableAccountStatus) { profileApi.verifyNumberChange(username, sessionToken, otp) }

    /**
     * submitEmail and the two resend calls post to mutableEmailVerification, while
     * verifyNumberChange and cancelChangeEmail post to mutableAccountStatus.
     */
    override suspend fun submitEmail(otp: String): ResourceV2<ResponseBody> =
        postState(mutableEmailVerification) { profileApi.verifyEmail(otp) }

    override suspend fun resendVerification(): ResourceV2<ResponseBody> =
        postState(mutableEmailVerification) { profileApi.resendEmailVerification() }

    override suspend fun resendChangeEmailVerification(): ResourceV2<ResponseBody> =
        postState(mutableEmailVerification) { profileApi.resendChangeEmailVerification() }

    override suspend fun cancelChangeEmail(): ResourceV2<ResponseBody> =
        postState(mutableAccountStatus) { profileApi.cancelChangeEmail() }

    /**
     * async starts at once on the IO scope; the caller awaits the result, true once the utilities
     * session has ended.
     */
    override fun downloadDocument(): Deferred<ResourceV2<Boolean>> = scope.async {
        toBoolean(profileApi.endUtilitiesSession())
    }

    override fun fetchDocument(registrationId: String): Deferred<ResourceV2<Boolean>> = scope.async {
        toBoolean(notificationApi.unregisterNotificationToken(registrationId))
    }

    /**
     * A success's body is dropped; an Error is passed on as the same object.
     */
    private fun toBoolean(result: ResourceV2<ResponseBody>): ResourceV2<Boolean> = when (result) {
        is ResourceV2.Success -> ResourceV2.Success(true)
        is ResourceV2.Error -> result
    }

    /** Runs [call] and posts its loading, success or error state to [state]. */
    private suspend fun postState(
        state: androidx.lifecycle.MutableLiveData<Resource<ResponseBody>>,
        call: suspend () -> ResourceV2<ResponseBody>
    ): ResourceV2<ResponseBody> {
        // Loading is posted with no data before the call, so observers see it first.
        state.postValue(Resource.loading(null))
        setRefreshing(true)
        val result = call()
        setRefreshing(false)
        state.postValue(
            when (result) {
                is ResourceV2.Success -> Resource.success(result.data)
                is ResourceV2.Error -> Resource.error(result.error)
            }
        )
        // The raw result is returned as well, so a caller can branch on it without observing the
        // LiveData.
        return result
    }

    private companion object {
        /**
         * Renaming the file or these keys leaves earlier stored values unread.
         */
        const val PREFERENCES_NAME = "user_session"
        const val KEY_LAST_USERNAME = "last_username"
        const val KEY_FINGERPRINT_USERNAME = "fingerprint_username"
        const val KEY_FINGERPRINT_PASSWORD = "fingerprint_password"
    }
}
