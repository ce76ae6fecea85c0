/*
 * Data class for one communication preference item, with nullable channel flags that stay mutable
 * and shouldDisablePushItem defaulting to false.
 */
package preferences

data class CommunicationPreferenceModel(
    val title: String?,
    val description: String?,
    val itemId: String,
    val isEnabled: Boolean?,
    var isPushEnabled: Boolean?,
    var isSMSEnabled: Boolean?,
    var isEmailEnabled: Boolean?,
    var isLocalInAppDialogEnabled: Boolean?,
    var isLocalSoundEnabled: Boolean?,
    var shouldDisablePushItem: Boolean = false
)
