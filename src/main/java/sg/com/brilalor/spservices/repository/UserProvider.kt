package sg.com.brilalor.spservices.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.BaseRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.response.PostLoginCallbackResponse
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.account.UpdateNumberResponseModel
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The signed-in user: who it is (set by UserManagerImpl from the id token), the state of the last
 * session refresh and of the user's account calls, and the calls about the user's own account.
 * The state lives here; [UserProviderImpl] makes the calls.
 */
abstract class UserProvider : BaseRepository() {

    private val mutableUser = MutableLiveData<User>()
    private val mutableStatus = MutableLiveData<Resource<Void>>()

    /** Posted by the e-mail verification calls ([submitEmail], [resendVerification]). */
    protected val mutableEmailVerification = MutableLiveData<Resource<ResponseBody>>()

    /** Posted when the user's profile has been read again ([switchUserCoroutine]). */
    protected val mutableUserUpdate = MutableLiveData<Resource<User>>()

    /** Posted by the account calls ([changePassword], [deleteAccount], [verifyNumberChange]). */
    protected val mutableAccountStatus = MutableLiveData<Resource<ResponseBody>>()

    /** The e-mail typed at sign-in, kept before a user is set. */
    private var storedEmail: String? = null
    val email: String? get() = storedEmail

    /** Forces the REC onboarding to show again; the REC introduction clears it. */
    var forceRecOnboardingFlag: Boolean = false

    /** The premise sharing link last made for this user. */
    private var storedDeeplink: String? = null
    val deeplink: String? get() = storedDeeplink

    /** The plan name of the last EV charging quota used. */
    private var storedPlanName: String? = null
    val planName: String? get() = storedPlanName

    @get:JvmName("userProperty")
    val user: LiveData<User> get() = mutableUser

    @get:JvmName("userLiveDataProperty")
    val userLiveData: LiveData<User> get() = mutableUser

    val loggedInUser: LiveData<User> get() = mutableUser

    fun observeUser(): LiveData<User> = mutableUser

    fun userLiveData(): LiveData<User> = mutableUser

    fun getUser(): LiveData<User> = mutableUser

    fun getUserData(): LiveData<User> = mutableUser

    fun getUserLiveData(): LiveData<User> = mutableUser

    fun getLiveUser(): LiveData<User> = mutableUser

    val currentUserLiveData: LiveData<User> get() = mutableUser

    /** Sets the signed-in user; null when the session ends. */
    fun setUser(user: User?) {
        if (user != null) storedEmail = user.email
        mutableUser.postValue(user)
    }

    /** The signed-in user's id, empty when nobody is signed in. */
    fun getUserId(): String = mutableUser.value?.id.orEmpty()

    fun setEmail(email: String) {
        storedEmail = email
    }

    fun setDeeplink(deeplink: String) {
        storedDeeplink = deeplink
    }

    fun savePlanName(planName: String?) {
        storedPlanName = planName
    }

    /** The users (ids, comma-separated) who asked not to be reminded of the card deposit before a charge. */
    var allowedUserIds: String = ""
        private set

    /** The signed-in user asks not to be reminded of the card deposit again. */
    fun skipDepositPopup() {
        allowedUserIds = (allowedUserIds.split(",").filter { it.isNotEmpty() } + getUserId()).distinct().joinToString(",")
    }

    /** The state of the last credentials refresh (loading, success or error). */
    fun setResource(resource: Resource<Void>) {
        mutableStatus.postValue(resource)
    }

    fun getUserResource(): LiveData<Resource<Void>> = mutableStatus

    fun observeStatus(): LiveData<Resource<Void>> = mutableStatus

    fun observeEmailVerification(): LiveData<Resource<ResponseBody>> = mutableEmailVerification

    fun observeUserUpdate(): LiveData<Resource<User>> = mutableUserUpdate

    fun observeAccountStatus(): LiveData<Resource<ResponseBody>> = mutableAccountStatus

    /** Whether a user is signed in. */
    fun isLoggedIn(): Boolean = mutableUser.value != null

    fun isSignedIn(): Boolean = isLoggedIn()

    fun hasActiveSession(): Boolean = isLoggedIn()

    /** Forgets the user and the state of their calls. */
    fun clear() {
        storedEmail = null
        storedDeeplink = null
        storedPlanName = null
        mutableUser.postValue(null)
        mutableStatus.postValue(null)
        mutableEmailVerification.postValue(null)
        mutableUserUpdate.postValue(null)
        mutableAccountStatus.postValue(null)
    }

    fun clearUser() = clear()

    /** Whether the signed-in user has accepted the terms and conditions. */
    abstract fun hasAcceptedTerms(): Boolean

    /** Whether the user with [userId] has already been shown the link-utilities prompt. */
    abstract fun hasFeature(userId: String?): Boolean

    /** Whether the device has no network connection now. */
    abstract fun isMissingConnectivity(): Boolean

    /** An id of this installation, stable across sign-ins. */
    abstract fun getDeviceId(): String

    /** Keeps the signed-in e-mail so that the next sign-in offers it again. */
    abstract fun saveSession()

    /** Keeps the credentials that a fingerprint sign-in uses. */
    abstract fun setUsername(username: String)

    abstract fun setPassword(password: String)

    /** The e-mail that the fingerprint sign-in keeps; empty when none is set up. */
    abstract fun getUsername(): String

    /** Reads the profile of the signed-in user again and returns the user. */
    abstract suspend fun switchUserCoroutine(): User?

    abstract suspend fun fetchUserProfile(): ResourceV2<UserProfile>

    abstract fun getUserProfileFlow(): Flow<ResourceV2<UserProfile>>

    /** Tells the backend that this user has signed in on this device. */
    abstract fun postLoginCallback(): Flow<ResourceV2<PostLoginCallbackResponse>>

    /** Sends a password-reset e-mail to [user]'s address. */
    abstract suspend fun changePassword(user: User): ResourceV2<ResponseBody>

    /** Sends a password-reset e-mail to [email] (forgot password). */
    abstract suspend fun deleteAccount(email: String): ResourceV2<ResponseBody>

    /** Makes [number] the user's mobile number (a user without MFA). */
    abstract fun updatePhoneNumber(number: String): Flow<ResourceV2<UpdateNumberResponseModel>>

    /** Checks the SMS code sent to a new number and makes it the user's number. */
    abstract suspend fun verifyNumberChange(username: String, sessionToken: String, otp: String): ResourceV2<ResponseBody>

    /** Checks the e-mail code that confirms a number change. */
    abstract suspend fun submitEmail(otp: String): ResourceV2<ResponseBody>

    /** Sends the e-mail code again. */
    abstract suspend fun resendVerification(): ResourceV2<ResponseBody>
    abstract suspend fun resendChangeEmailVerification(): ResourceV2<ResponseBody>
    abstract suspend fun cancelChangeEmail(): ResourceV2<ResponseBody>

    /** Ends the user's utilities (uportal/RBAC) session on the backend; true when it ended. */
    abstract fun downloadDocument(): Deferred<ResourceV2<Boolean>>

    /** Removes the push registration [registrationId] of this device; true when it was removed. */
    abstract fun fetchDocument(registrationId: String): Deferred<ResourceV2<Boolean>>
}
