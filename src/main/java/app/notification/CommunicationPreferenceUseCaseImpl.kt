/*
 * Turns the repository's notification-setting groups into ordered preference models and writes
 * edited models back. Reads combine server fields with per-user local toggles from the store,
 * looked up by the current user's id, and fall back to true when no user is present. Writes send
 * push, email and SMS values to the repository and save inverted local flags to the store.
 */
package app.notification

import app.domain.FeatureToggleStore
import app.repository.NotificationSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.CommunicationPreferenceModel
import sg.com.brilalor.spservices.model.NotificationSettingGroup
import sg.com.brilalor.spservices.model.UpdatePushNotificationSetting
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class CommunicationPreferenceUseCaseImpl(
    private val repository: NotificationSettingsRepository,
    private val preferenceStore: FeatureToggleStore,
    private val userProvider: UserProvider,
) : CommunicationPreferenceUseCase {

    override fun isMarketingEnabled(): Boolean? =
        resolveEnabledState(NotificationSettingGroup.MARKETING.id)

    override fun getNotificationSettings(): Flow<ResourceV2<List<CommunicationPreferenceModel>>> {
        return NotificationSettingsFlow(repository.getNotificationSettings()).map { resource ->
            when (resource) {
                is ResourceV2.Success -> {
                    // Order as declared in NotificationSettingGroup; unknown ids go last
                    resource.data?.sortedWith(Comparator { a, b ->
                        val orderA = NotificationSettingGroup.values()
                            .firstOrNull { it.id == a.id }?.ordinal
                            ?: NotificationSettingGroup.values().size
                        val orderB = NotificationSettingGroup.values()
                            .firstOrNull { it.id == b.id }?.ordinal
                            ?: NotificationSettingGroup.values().size
                        // Example: with two declared groups at ordinals 0 and 1, an unknown id
                        // gets 2 and sorts after both; sortedWith is stable, so unknown ids keep
                        // their incoming order.
                        compareValues(orderA, orderB)
                    })?.map {
                        CommunicationPreferenceModel(
                            title = it.title,
                            description = it.description,
                            itemId = it.id,
                            isEnabled = it.enabled,
                            isPushEnabled = it.pushEnabled,
                            isSMSEnabled = it.smsEnabled,
                            isEmailEnabled = it.emailEnabled,
                            isLocalInAppDialogEnabled = resolveEnabledState(it.id),
                            isLocalSoundEnabled = if (it.id == NotificationSettingGroup.GREENUP.id) {
                                // Only GREENUP gets a sound value: the store's isEnabled for the
                                // current user, or true when no user is known.
                                val userId = userProvider.observeUser().value?.id
                                userId?.let { id -> preferenceStore.isEnabled(id) } ?: true
                            } else {
                                null
                            },
                        )
                    }?.let {
                        // Null data becomes an Error with a default ResourceError, while an empty
                        // list stays a Success.
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(resource.error)
            }
        }
    }

    /**
     * The != false comparison turns a missing user into true; otherwise the result is the negation
     * of hasOverride or isAvailable, and other groups give null.
     */
    private fun resolveEnabledState(groupId: String) = when (groupId) {
        NotificationSettingGroup.MARKETING.id -> userProvider.observeUser().value?.id?.let { !preferenceStore.hasOverride(it) } != false
        NotificationSettingGroup.GREENUP.id -> userProvider.observeUser().value?.id?.let { !preferenceStore.isAvailable(it) } != false
        else -> null
    }

    override fun updateNotificationSettings(updatePushNotificationSettings: List<CommunicationPreferenceModel>) {
        var iaEnabled: Boolean? = null
        var mtEnabled: Boolean? = null
        var dcEnabled: Boolean? = null

        // map builds the repository payload and sets the local flags as side effects; the let runs
        // after every item, so it sees the final flags.
        updatePushNotificationSettings.map {
            it.isLocalInAppDialogEnabled?.let { enabled ->
                when (it.itemId) {
                    // Inverted to mirror the negation in resolveEnabledState; a null dialog value
                    // leaves the flag null.
                    NotificationSettingGroup.GREENUP.id -> iaEnabled = !enabled
                    NotificationSettingGroup.MARKETING.id -> mtEnabled = !enabled
                    else -> {}
                }
            }

            // Each item with a non-null sound value overwrites dcEnabled, so the last one wins; it
            // is true only for an enabled GREENUP item.
            it.isLocalSoundEnabled?.let { enabled ->
                dcEnabled = enabled && it.itemId == NotificationSettingGroup.GREENUP.id
            }

            UpdatePushNotificationSetting(
                id = it.itemId,
                pushEnabled = it.isPushEnabled,
                emailEnabled = it.isEmailEnabled,
                smsEnabled = it.isSMSEnabled
            )
        }.let {
            // Toggles are saved only when a user id exists, with null for groups missing from the
            // list.
            userProvider.observeUser().value?.id?.let { userId ->
                preferenceStore.saveToggle(userId, iaEnabled, mtEnabled, dcEnabled)
            }
            repository.updateNotificationSettings(it)
        }
    }
}
