/*
 * Shows one CommunicationPreferenceModel as plain title and description text, with no controls to
 * change the setting.
 */
package app.ui.items

import app.databinding.ItemNotificationFixedSettingBinding
import preferences.CommunicationPreferenceModel

/**
 * A notification setting row without switches: its title and description only.
 */
class FixedNotificationSettingViewHolder(val binding: ItemNotificationFixedSettingBinding) : BaseViewHolder(binding.root) {

    override val dataClass: Class<CommunicationPreferenceModel>
        get() = CommunicationPreferenceModel::class.java

    override fun bind(data: Any) {
        val setting = data as CommunicationPreferenceModel
        // A null title or description becomes an empty string. This clears any text left from the
        // row's previous item when the holder is reused.
        binding.title.text = setting.title ?: ""
        binding.description.text = setting.description ?: ""
    }
}
