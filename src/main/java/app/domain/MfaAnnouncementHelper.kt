package app.domain

import app.analytics.currentTimeMillisUtc
import app.domain.auth.AuthenticatorsUseCase
import app.repository.CredentialsStore
import app.repository.UserAccessHelper
import app.util.DateTextUtils
import java.util.Calendar
import java.util.TimeZone
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class MfaAnnouncementHelper constructor(
    private val credentialsProvider: CredentialsStore,
    private val repository: AuthenticatorsUseCase,
    private val appConfigManager: AppStateProvider,
    private val userAccessHelper: UserAccessHelper,
    private val userProvider: UserProvider
) {

    private fun String.parseTimeMillis() = DateTextUtils.parseUtcDate(this, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.time ?: 0L
    /**
     * Pick the latest grace period reminder that has already occurred and hasn't been seen by the user,
     * we only hit the check mfa api if there is such a reminder
     */
    suspend fun shouldShowSetUpMFAReminder(): Boolean {
        val user = userProvider.observeUser().value?.id.orEmpty()
        val datastoreReminders = userAccessHelper.appDataStore.getUserSeenMfaPopupReminders(user)
        val now = currentTimeMillisUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC")))
        // Dates that fail to parse become 0, so they count as past. An already-seen latest
        // reminder yields false even if older ones are unseen.
        val reminder = appConfigManager.preferences.readStringList("mfa_config_grace_period_reminders")
            ?.filter { it.parseTimeMillis() <= now } // Filter to get a list of them that has already occurred
            ?.maxByOrNull { it.parseTimeMillis() } // the latest one that has occurred
            ?.takeIf { !it.isNullOrEmpty() && !datastoreReminders.contains(it) }

        return if (reminder != null) {
            var shouldShow = false
            // The reminder is marked seen only when the check does not succeed with data, and an
            // Error counts as well.
            repository.checkAuthenticators(credentialsProvider.credentials.accessToken).collect { authenticators ->
                if ((authenticators as? ResourceV2.Success<*>)?.data == null) {
                    userAccessHelper.appDataStore.addUserSeenMfaPopupReminder(user, reminder)
                    shouldShow = true
                }
            }
            shouldShow
        } else false
    }
}
