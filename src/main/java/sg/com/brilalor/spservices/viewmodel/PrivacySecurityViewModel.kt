/*
 * Backs the privacy and security screen by mirroring the user provider's user into read-only
 * LiveData and building the list of tappable items. It also reads and clears the stored sign-in
 * credentials through the same provider. Signing out saves the session before the base class logs
 * out.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ui.items.PrivacySecurityItem
import app.ui.items.PrivacySecurity
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.repository.UserProvider

class PrivacySecurityViewModel(
  vmInjectionWrapper: ViewModelDependencies,
  private val userProvider: UserProvider,
  private val  featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper)
{
  private val mutableBiometricEnabled: MutableLiveData<Boolean> = MutableLiveData()
  private val mutableUser: MediatorLiveData<User?> = MediatorLiveData()
  private val mutableItems: MutableLiveData<List<PrivacySecurityItem>?> = MutableLiveData()

  val biometricEnabled: LiveData<Boolean> = mutableBiometricEnabled
  val user: LiveData<User?> = mutableUser
  val items: LiveData<List<PrivacySecurityItem>?> = mutableItems

  init {
    attachRepositories(userProvider)
    val userObserver = userProvider.observeUser()
    // As a MediatorLiveData source, the provider's user is only observed while user has active
    // observers, so onCleared has nothing to remove.
    mutableUser.addSource(userObserver) { newUser -> mutableUser.value = newUser }
  }

  var biometricChecked = false

  /** The e-mail set up for the fingerprint sign-in and the signed-in user's id. */
  val session = Session()

  inner class Session {
    // Both lookups go to the provider on each call; nothing is cached in Session.
    fun getEmail(): String? = userProvider.getUsername()
    fun getLoginId(): String = userProvider.getUserId()
  }

  /** Forgets the fingerprint sign-in's stored credentials. */
  fun removeFingerprint() {
    userProvider.setUsername("")
    userProvider.setPassword("")
  }

  fun isBiometricPOCEnabled() = featureToggleManager.isBiometricEnabled()

  fun logoutUser() {
    // The session is saved first, so it is stored before the base class's logout runs.
    userProvider.saveSession()
    logout()
  }

  /**
   * postValue lets this run off the main thread. Each item's click lambda calls its own entry's
   * onClick when the item is clicked, not when the list is built. An empty list posts an empty
   * list, not null.
   */
  fun setItems(list: List<PrivacySecurity>) = mutableItems.postValue(list.map { data -> PrivacySecurityItem(data) { data.onClick.invoke() } })
}
