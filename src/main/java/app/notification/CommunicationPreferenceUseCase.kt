/*
 * Contract for reading the marketing flag and for reading or writing per-group notification
 * settings, with reads delivered as a flow of resources.
 */
package app.notification

import kotlinx.coroutines.flow.Flow
import preferences.CommunicationPreferenceModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface CommunicationPreferenceUseCase {
    fun isMarketingEnabled(): Boolean?
    fun getNotificationSettings(): Flow<ResourceV2<List<CommunicationPreferenceModel>>>
    fun updateNotificationSettings(updatePushNotificationSettings: List<CommunicationPreferenceModel>)
}
