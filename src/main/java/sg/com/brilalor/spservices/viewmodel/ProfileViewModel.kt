/*
 * Drives the profile screen on top of UpdateProfileViewModel. In init it turns four provider
 * status streams into event and error LiveData: user status, e-mail verification, notification
 * status and account status. Each listener acts only on pending resources: successes are consumed,
 * and errors go to handleError first, so only unhandled ones reach the screen. Actions such as
 * resending a verification run on IO and report through these streams rather than by return value.
 * Every stream is a mediator source, so results only arrive while the matching LiveData is
 * observed.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TextContent
import app.avatar.AvatarUseCase
import app.domain.AppStateProvider
import app.domain.SharedPremiseRepository
import app.event.ConsumableEvent
import app.model.Label
import app.payment2.PaymentAvailability
import app.repository.GreenUpRepository
import app.repository.NotificationRepository
import app.repository.PersonaRepository
import app.repository.ShareInvitesProvider
import app.viewmodel.coroutines.LiveDataHelper
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

class ProfileViewModel(
  vmInjectionWrapper: ViewModelDependencies,
  private val profileUserProvider: UserProvider,
  private val appConfigManager: AppStateProvider,
  private val shareInvitesProvider: ShareInvitesProvider,
  internal val sharePremiseManager: SharedPremiseRepository,
  private val communityProvider: GreenUpRepository,
  private val personaProvider: PersonaRepository,
  val resourceProvider: StringResolver,
  val notificationRepository: NotificationRepository,
  private val profileFeatureToggleManager: FeatureToggleManager,
  private val profileAvatarUseCase: AvatarUseCase,
  private val paymentAvailability: PaymentAvailability,
  private val utilitiesProvider: UtilitiesProvider
) : UpdateProfileViewModel(
  vmInjectionWrapper,
  profileUserProvider,
  profileFeatureToggleManager,
  profileAvatarUseCase
) {

  /**
   * Gets a value only through LiveDataHelper.postEmptyValue after a successful e-mail
   * verification.
   */
  private val mediatorConsumable = MediatorLiveData<ConsumableEvent?>()
  private val mutableErrorText: MutableLiveData<TextContent?> = MutableLiveData()
  private val mutableNotificationError: MediatorLiveData<TextContent?> = MediatorLiveData()
  private val mutableShareError: MediatorLiveData<TextContent?> = MediatorLiveData()
  private val mutableRetryError: MediatorLiveData<TextContent?> = MediatorLiveData()

  val consumableEvent: LiveData<ConsumableEvent?> = mediatorConsumable
  val errorText: LiveData<TextContent?> = mutableErrorText
  val notificationError: LiveData<TextContent?> = mutableNotificationError
  val shareError: LiveData<TextContent?> = mutableShareError
  val retryError: LiveData<TextContent?> = mutableRetryError

  /** The user's utilities accounts and premises, as the utilities provider loads them. */
  val utilityAccounts: LiveData<Resource<UtilityAccountInfoModel>>
    get() = utilitiesProvider.utilityAccount

  /**
   * Dismissing goes to the update profile screen and is tracked as the edit profile button.
   */
  override fun onDismiss() {
    navigate(Label(ScreenRoutes.UPDATE_PROFILE_ACTIVITY))
    trackClickEvent(" Profile - Manage Profile", "Edit Profile Button")
  }

  override fun openEditProfile() {
    super.openEditProfile()
    trackClickEvent(" Profile - Manage Profile", "Profile Display Button")
  }

  /**
   * A blank pending e-mail counts as none. For example, "  " becomes null and nothing is
   * submitted, while a non-blank address makes userManager submit.
   */
  override fun releaseProfileData() {
    val tempNewEmail = user.value?.tempNewEmail
    val databaseEmail = if (tempNewEmail.isNullOrBlank()) null else tempNewEmail
    if (databaseEmail != null) {
      vmInjectionWrapper.userManager.submit()
    }
  }

  init {
    attachRepositories(profileUserProvider, shareInvitesProvider, notificationRepository)

    // Unhandled errors show an empty TextContent here rather than the error's message. A pending
    // error whose error is null is neither shown nor consumed.
    mutableRetryError.addSource(profileUserProvider.observeStatus()) { resource ->
      if (resource != null && resource.isPending) {
        when {
          resource.isError -> {
            resource.error?.let { error ->
              if (!handleError(error)) {
                mutableRetryError.value = TextContent()
              }
            }
          }
          else -> resource.consume()
        }
      }
    }

    // On success the resource is consumed before the empty event is posted. Unhandled errors show
    // their message in errorText and are not consumed here.
    mediatorConsumable.addSource(profileUserProvider.observeEmailVerification()) { resource ->
      if (resource != null && resource.isPending) {
        when {
          resource.isSuccess -> {
            resource.consume()
            LiveDataHelper.postEmptyValue(mediatorConsumable)
          }
          resource.isError -> {
            resource.error?.let { error ->
              if (!handleError(error)) {
                mutableErrorText.value = TextContent(error.message)
              }
            }
          }
        }
      }
    }

    // Uses two separate checks instead of a when. A consumed success sets no value on
    // notificationError.
    mutableNotificationError.addSource(notificationRepository.notificationStatus) { resource ->
      if (resource != null && resource.isPending) {
        if (resource.isSuccess) {
          resource.consume()
        }
        if (resource.isError) {
          resource.error?.let { error ->
            if (!handleError(error)) {
              mutableNotificationError.value = TextContent(error.message)
            }
          }
        }
      }
    }

    // userManager.submit runs on both success and error, and on error before handleError is
    // called. A failure the base class does not handle shows an empty TextContent.
    mutableShareError.addSource(profileUserProvider.observeAccountStatus()) { resource ->
      if (resource != null && resource.isPending) {
        when {
          resource.isSuccess -> {
            resource.consume()
            vmInjectionWrapper.userManager.submit()
          }
          resource.isError -> {
            vmInjectionWrapper.userManager.submit()
            resource.error?.let { error ->
              if (!handleError(error)) {
                mutableShareError.value = TextContent()
              }
            }
          }
        }
      }
    }

    // Called only after all four sources are attached.
    loadProfile()
  }

  fun getInvites() {
    // Terms are checked first, so the toggle and the maintenance lookup only run for users who
    // have accepted them.
    if (profileUserProvider.hasAcceptedTerms() && profileFeatureToggleManager.isSharePremisesEnabled() && getMaintenanceMessage() == null) {
      onMain { shareInvitesProvider.loadInvites() }
    }
  }

  /**
   * Return maintenance message if profile maintenance is enabled. Return null otherwise.
   */
  fun getMaintenanceMessage(): String? {
    // The base status wins when it is non-empty. For example, null or "" falls back to the active
    // "manage_shared_premises" module maintenance message, which may itself be null.
    val configMessage = getMaintenanceStatus()
    return if (configMessage.isNullOrEmpty()) {
      vmInjectionWrapper.maintenance.findActiveModuleMaintenance("manage_shared_premises")?.message
    } else {
      // Calls getMaintenanceStatus a second time instead of returning configMessage.
      getMaintenanceStatus()
    }
  }

  fun navigateToGifts() {
    navigate(Label(ScreenRoutes.GIFTS_ACTIVITY))
  }

  /** Sends the e-mail verification again; the result comes back through [consumableEvent] / [errorText]. */
  fun resendVerificationEmail() {
    onIO { profileUserProvider.resendVerification() }
  }

  /** Sends the verification of the pending e-mail change again. */
  fun resendChangeEmailVerification() {
    onIO { profileUserProvider.resendChangeEmailVerification() }
  }

  /** Withdraws the pending e-mail change; the account status refreshes the user ([shareError] on failure). */
  fun cancelChangeEmail() {
    onIO { profileUserProvider.cancelChangeEmail() }
  }
}
