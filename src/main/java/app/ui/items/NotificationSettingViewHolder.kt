/*
 * Shows one CommunicationPreferenceModel as a row of up to five channel switches: push, SMS,
 * email, in-app dialog and sound. Each switch change is reported to the adapter's listener with
 * the item ID and channel type. Listeners are wired once in init, while bind may run many times as
 * rows are recycled. bind stores the current model in notificationSetting, which every listener
 * reads. A channel whose flag is null is hidden; otherwise its switch shows the flag's value.
 */
package app.ui.items

import android.view.View
import app.adapters.NotificationSettingAdapter
import app.databinding.ItemNotificationSettingBinding
import app.binding.BindingAdapters
import preferences.CommunicationPreferenceModel
import sg.com.brilalor.spservices.model.NotificationSettingType

class NotificationSettingViewHolder(val binding: ItemNotificationSettingBinding, onCheckedChangedListener: NotificationSettingAdapter.OnSettingCheckedListener) : BaseViewHolder(binding.root) {

    override val dataClass: Class<CommunicationPreferenceModel>
        get() = CommunicationPreferenceModel::class.java

    /**
     * A switch change before the first bind would throw UninitializedPropertyAccessException,
     * because every listener reads this.
     */
    lateinit var notificationSetting : CommunicationPreferenceModel

    init {
        // Tapping the whole row toggles the switch, which fires the checked listener below, so row
        // taps and switch taps are reported the same way.
        binding.layoutPush.setOnClickListener {
            binding.switchPush.isChecked = !binding.switchPush.isChecked
        }
        // The listener also fires when bind sets isChecked to a value different from the current
        // one, reporting the change for the newly bound model.
        binding.switchPush.setOnCheckedChangeListener { _, _ ->
            onCheckedChangedListener.onCheckedChanged(notificationSetting.itemId, binding.switchPush.isChecked, NotificationSettingType.PUSH)
        }
        binding.layoutSms.setOnClickListener {
            binding.switchSms.isChecked = !binding.switchSms.isChecked
        }
        binding.switchSms.setOnCheckedChangeListener { _, _ ->
            onCheckedChangedListener.onCheckedChanged(notificationSetting.itemId, binding.switchSms.isChecked, NotificationSettingType.SMS)
        }
        binding.layoutEmail.setOnClickListener {
            binding.switchEmail.isChecked = !binding.switchEmail.isChecked
        }
        binding.switchEmail.setOnCheckedChangeListener { _, _ ->
            onCheckedChangedListener.onCheckedChanged(notificationSetting.itemId, binding.switchEmail.isChecked, NotificationSettingType.EMAIL)
        }
        binding.layoutInAppDialog.setOnClickListener {
            binding.switchInAppDialog.isChecked = !binding.switchInAppDialog.isChecked
        }
        binding.switchInAppDialog.setOnCheckedChangeListener { _, _ ->
            onCheckedChangedListener.onCheckedChanged(notificationSetting.itemId, binding.switchInAppDialog.isChecked, NotificationSettingType.IN_APP_DIALOG)
        }
        binding.layoutSound.setOnClickListener {
            binding.switchSound.isChecked = !binding.switchSound.isChecked
        }
        binding.switchSound.setOnCheckedChangeListener { _, _ ->
            onCheckedChangedListener.onCheckedChanged(notificationSetting.itemId, binding.switchSound.isChecked, NotificationSettingType.SOUND)
        }
    }

    override fun bind(data: Any) {
        val setting = data as CommunicationPreferenceModel
        // This is assigned before any switch is set, so listeners triggered by the assignments
        // below read this model's itemId.
        notificationSetting = setting
        binding.title.text = setting.title ?: ""
        binding.description.text = notificationSetting.description ?: ""
        setting.isPushEnabled?.let {
            binding.layoutPush.visibility = View.VISIBLE
            // shouldDisablePushItem overrides isPushEnabled. For example, isPushEnabled=true with
            // shouldDisablePushItem=true gives a visible push row that is unchecked and dimmed.
            if (setting.shouldDisablePushItem) {
                binding.switchPush.isChecked = false
                BindingAdapters.setEnabledAlpha(binding.switchPush, false)
                BindingAdapters.setEnabledAlpha(binding.layoutPush, false)
            } else {
                // Alpha is reset to enabled because a recycled view may still be dimmed from an
                // earlier bind.
                binding.switchPush.isChecked = it
                BindingAdapters.setEnabledAlpha(binding.switchPush, true)
                BindingAdapters.setEnabledAlpha(binding.layoutPush, true)
            }
        } ?: run {
            binding.layoutPush.visibility = View.GONE
        }
        // The remaining channels have no disabled state: non-null means visible and checked to
        // match, null means gone.
        setting.isSMSEnabled?.let {
            binding.layoutSms.visibility = View.VISIBLE
            binding.switchSms.isChecked = it
        } ?: run {
            binding.layoutSms.visibility = View.GONE
        }
        setting.isEmailEnabled?.let {
            binding.layoutEmail.visibility = View.VISIBLE
            binding.switchEmail.isChecked = it
        } ?: run {
            binding.layoutEmail.visibility = View.GONE
        }
        setting.isLocalInAppDialogEnabled?.let {
            binding.layoutInAppDialog.visibility = View.VISIBLE
            binding.switchInAppDialog.isChecked = it
        } ?: run {
            binding.layoutInAppDialog.visibility = View.GONE
        }
        setting.isLocalSoundEnabled?.let {
            binding.layoutSound.visibility = View.VISIBLE
            binding.switchSound.isChecked = it
        } ?: run {
            binding.layoutSound.visibility = View.GONE
        }
    }
} // class NotificationSettingViewHolder
