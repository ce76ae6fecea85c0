package sg.com.brilalor.spservices.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datastore.AppStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Holds the signed-in user in memory. UserManagerImpl sets the user from the id token after
 * sign-in and refresh; the profile comes from `GET /profile/v1/me`.
 */
class UserProviderImpl(
    private val profileApi: ProfileApi,
    private val appStorage: AppStorage,
    private val deviceIdSource: () -> String
) : UserProvider {

    private val mutableUser = MutableLiveData<User?>()
    private val mutableResource = MutableLiveData<Resource<Void>>()

    /** The e-mail typed at sign-in, kept for screens that ask for it before a user is set. */
    var email: String? = null
        private set

    val user: LiveData<User?> get() = mutableUser
    val userLiveData: LiveData<User?> get() = mutableUser

    fun observeUser(): LiveData<User?> = mutableUser

    fun getUserData(): LiveData<User?> = mutableUser

    fun getUser(): User? = mutableUser.value

    fun setUser(user: User) {
        email = user.email
        mutableUser.postValue(user)
    }

    fun getUserId(): String = mutableUser.value?.id.orEmpty()

    fun setEmail(email: String) {
        this.email = email
    }

    /** State of the last credentials refresh (loading, success or error). */
    fun setResource(resource: Resource<Void>) {
        mutableResource.postValue(resource)
    }

    fun getUserResource(): LiveData<Resource<Void>> = mutableResource

    fun observeStatus(): LiveData<Resource<Void>> = mutableResource

    override fun isLoggedIn(): Boolean = mutableUser.value != null

    fun hasActiveSession(): Boolean = isLoggedIn()

    /**
     * The terms count as accepted once a version has been stored by the T&C screen.
     */
    override fun hasAcceptedTerms(): Boolean = appStorage.getAcceptedTncVersion().isNotBlank()

    fun getDeviceId(): String = deviceIdSource()

    suspend fun fetchUserProfile(): ResourceV2<UserProfile> = profileApi.getUserProfile()

    fun getUserProfileFlow(): Flow<ResourceV2<UserProfile>> = flow { emit(fetchUserProfile()) }

    fun clear() {
        email = null
        mutableUser.postValue(null)
        mutableResource.postValue(null)
    }

    fun clearUser() = clear()
}
