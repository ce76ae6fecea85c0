package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Changes to the signed-in user's own profile (`/profile/v1/me/...`); [resource] follows the last
 * change, and a changed user is set on [userProvider].
 */
class UserRepository(
    private val profileApi: ProfileApi,
    private val userProvider: UserProvider
) : BaseRepository() {

    private val mutableResource = MutableLiveData<Resource<User>>()

    /** The state of the last profile change, carrying the updated user on success. */
    val resource: LiveData<Resource<User>> get() = mutableResource

    /** Sets the display name of the signed-in user. */
    suspend fun updateDisplayName(displayName: String): ResourceV2<User> {
        val user = userProvider.observeUser().value
        mutableResource.postValue(Resource.loading(user))
        setRefreshing(true)
        val result = when (val response = profileApi.updateDisplayName(displayName)) {
            is ResourceV2.Success -> {
                val updated = user?.copy(displayName = displayName)
                if (updated != null) {
                    userProvider.setUser(updated)
                    mutableResource.postValue(Resource.success(updated))
                } else {
                    mutableResource.postValue(Resource.error(null))
                }
                ResourceV2.Success(updated)
            }
            is ResourceV2.Error -> {
                mutableResource.postValue(Resource.error(user, response.error))
                response
            }
        }
        setRefreshing(false)
        return result
    }

    /**
     * Asks to change the signed-in user's e-mail to [newEmail]; the server keeps it as the pending
     * e-mail (tempNewEmail) until the user verifies it, and so does the user set here.
     */
    suspend fun updateEmail(newEmail: String): ResourceV2<User> {
        val user = userProvider.observeUser().value
        mutableResource.postValue(Resource.loading(user))
        setRefreshing(true)
        val result = when (val response = profileApi.changeEmail(user?.id.orEmpty(), newEmail)) {
            is ResourceV2.Success -> {
                val updated = user?.copy(tempNewEmail = newEmail)
                if (updated != null) userProvider.setUser(updated)
                mutableResource.postValue(Resource.success(updated))
                ResourceV2.Success(updated)
            }
            is ResourceV2.Error -> {
                mutableResource.postValue(Resource.error(user, response.error))
                response
            }
        }
        setRefreshing(false)
        return result
    }
}
