/*
 * Turns the user held by the user provider into a UserProfileUIModel for a profile screen, and
 * starts an avatar fetch for a logged-in user. The constructor mirrors userProvider.observeUser()
 * into user and republishes the model on each emission. It then calls loadProfile, which publishes
 * once from the provider's current value. Subclasses hook in through the open onDismiss,
 * openEditProfile and releaseProfileData.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.ScreenRoutes

import app.model.Label

import app.model2.AvatarUIModel
import app.model2.UserProfileUIModel

import app.avatar.AvatarUseCase

import app.viewmodel.coroutines.FetchAvatarCoroutine
import app.viewmodel.coroutines.ViewModelDependencies

import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.repository.UserProvider

open class UpdateProfileViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val featureToggleManager: FeatureToggleManager,
    val avatarDependency: AvatarUseCase
) : BaseViewModel(vmInjectionWrapper) {

    var pendingRefresh = false

    private val userLiveData = MediatorLiveData<User?>()
    val user: LiveData<User?> = userLiveData

    private val uiState = MutableLiveData<UserProfileUIModel>()
    val uiStateLiveData: LiveData<UserProfileUIModel> = uiState

    internal val navigationEvent = MutableLiveData<AvatarUIModel>()
    val navigationEventLiveData: LiveData<AvatarUIModel> = navigationEvent

    fun publishProfile(user: User?) {

        // Uses name only when displayName is null. A null user gives null for every text field.
        val displayName = user?.run { displayName ?: name }
        val email = user?.run { email }
        // Local 8-digit numbers are shown as "+65 XXXX XXXX".
        val mobile = user?.run { mobile }?.let { number ->
            if (number.length == 8) {
                "+65${number.replace("([0-9]{4})".toRegex(), " $0")}"
            } else {
                // Any length other than 8 passes through unchanged. For 12345678, each four-digit
                // group gains a leading space, giving " 1234 5678", and the result is +65 1234
                // 5678.
                number
            }
        }
        // This is true only when the instance is a ProfileViewModel, and it fills both of the
        // first two flags of the model.
        val isConsumer = this is ProfileViewModel
        // These flags read the user argument, so they always agree with the published fields.
        val isLoggedIn = user != null
        val isUserNull = user == null
        val isAccountVerified = user?.let { !it.tempNewEmail.isNullOrBlank() } ?: true
        uiState.value = (
            UserProfileUIModel(
                displayName, email, mobile, isConsumer, isConsumer, isLoggedIn, isUserNull,
                isLoggedIn, isUserNull, isAccountVerified,
                { onDismiss() },
                {
                    trackClickEvent("Profile - My QR Code Button", "My QR Code Button")
                    navigate(Label(ScreenRoutes.MY_QR_CODE_PREMISE_SHARING_ACTIVITY))
                },
                { onDismiss() }
            )
        )
    }

    open fun openEditProfile() {
        navigate(Label(ScreenRoutes.PERSONA_RESULT_ACTIVITY))
    }

    open fun onDismiss() {}

    init {
        // MediatorLiveData forwards source emissions only while it has active observers, so the
        // model is republished from here only once something observes user.
        userLiveData.addSource(userProvider.observeUser()) { user ->
            userLiveData.value = user
            publishProfile(user)
        }

        // Runs after the source is added, so an initial model exists even before anything observes
        // user.
        loadProfile()

    }

    fun loadProfile() {
        releaseProfileData()

        if (userProvider.isLoggedIn()) {
            // The avatar fetch runs on IO and only for a logged-in user. The model below is
            // published without waiting for it.
            onIO(block = { FetchAvatarCoroutine(this@UpdateProfileViewModel).run() })
        }

        publishProfile(userProvider.observeUser().value)
    }

    open fun releaseProfileData() {
        // Clears utilities data only when a user has already been mirrored into user.
        if (user.value != null) vmInjectionWrapper.userManager.clearUtilitiesData()
    }
}
