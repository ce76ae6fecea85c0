/*
 * Shows the user's communication preferences as a list of per-channel switches, keeps track of
 * which items were edited in the activity-scoped view model, and sends those items to the settings
 * repository when back is pressed. Each start calls refresh, and the observers registered in
 * onViewModelInitialized push the results into the adapter. When system notifications are off,
 * every row is flagged so its push switch is disabled, and onResume shows an embedded
 * enable-notifications card in place of the info text. If newInstance was given preference ids,
 * each load checks those items and posts either the ids or a message event.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.NotificationSettingAdapter
import app.analytics.TextContentObserver
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNotificationSettingsBinding
import app.databinding.ViewModelFactories.installFactory
import viewbinding.viewBinding
import app.event.ContentEvent
import app.event.EventObserver
import extensions.resetWindowFlags
import notifications.NotificationChecker
import preferences.CommunicationPreferenceModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.NotificationPreference
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.NotificationSettingsViewModel
import sg.com.brilalor.spservices.widget.Priority
import app.util.ViewUtils.setVisible

/**
 * Fragment for notification settings.
 */
@AndroidEntryPoint
class NotificationSettingsFragment : Hilt_NotificationSettingsFragment(), NotificationSettingAdapter.OnSettingCheckedListener {

    override val containerLayoutId = R.layout.fragment_notification_settings

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Scoped to the activity, so selectedKeys, loadedGroups and defaultGroups outlive this
     * fragment's view and are shared with any other fragment of the same activity.
     */
    override val viewModel: NotificationSettingsViewModel by activityViewModels()

    private val binding: FragmentNotificationSettingsBinding by viewBinding(FragmentNotificationSettingsBinding::bind)

    override val scrollingView: ViewGroup get() = binding.recyclerViewNotificationSettings

    /** Adapter for the notification setting items. */
    private var notificationSettingsAdapter: NotificationSettingAdapter? = null

    /**
     * Records the id, then rebuilds defaultGroups from loadedGroups and writes isChecked into the
     * field named by type on the matching item. Because filter keeps the same objects, the change
     * is seen through loadedGroups too. An unknown type still records the id but changes no field.
     */
    override fun onCheckedChanged(id: String, isChecked: Boolean, type: String) {
        with(viewModel) {
            selectedKeys.add(id)
            // Keep the preferences whose settings were changed.
            val selectedItems = loadedGroups.filter { item -> selectedKeys.contains(item.itemId) }
            // Rebuilt from every key selected so far, in loadedGroups order. For example, toggling
            // push on A and then email on B leaves [A, B], not only B.
            defaultGroups = selectedItems
            for (item in selectedItems) {
                if (item.itemId == id) {
                    when (type) {
                        "sms" -> {
                            item.isSMSEnabled = isChecked
                        }
                        "push" -> {
                            item.isPushEnabled = isChecked
                        }
                        "email" -> {
                            item.isEmailEnabled = isChecked
                        }
                        "sound" -> {
                            item.isLocalSoundEnabled = isChecked
                        }
                        "inappdialog" -> {
                            item.isLocalInAppDialogEnabled = isChecked
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes the up arrow turned on in onViewCreated.
     */
    override fun onDetach() {
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        super.onDetach()
    }

    override fun onInterceptBackPress(): Boolean {
        with(viewModel) {
            // Saves only if at least one switch was changed. Either way, the return value comes
            // from the base handling.
            if (defaultGroups.isNotEmpty()) {
                settingsRepository.updateNotificationSettings(defaultGroups)
            }
        }
        return super.onInterceptBackPress()
    }

    override fun onResume() {
        super.onResume()
        // Everything below needs the host activity and a context, so it is skipped when there is
        // no base activity.
        if (baseActivity == null) return
        baseActivity?.resetWindowFlags()
        val context = requireContext()
        val notificationChecker = NotificationChecker(context)
        if (!notificationChecker.isEnabled()) {
            binding.textViewInfo.setVisible(false)
            binding.cardNotificationEnable.setVisible(true)
            // The tag lookup stops a second EnableNotificationFragment from being added on every
            // resume while notifications stay blocked.
            if (childFragmentManager.findFragmentByTag("EnableNotificationF") == null) {
                childFragmentManager.commit {
                    add(
                        R.id.containerEnableNotification,
                        EnableNotificationFragment.newInstance(),
                        "EnableNotificationF"
                    )
                }
            }
        } else {
            binding.textViewInfo.setVisible(true)
            binding.cardNotificationEnable.setVisible(false)
        }
        createFakeToolbarOverlayEffect(2131891607)
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so coming back to this screen refreshes the list.
        viewModel.refresh()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerViewNotificationSettings.layoutManager = LinearLayoutManager(context)
        notificationSettingsAdapter = NotificationSettingAdapter(this)
        binding.recyclerViewNotificationSettings.adapter = notificationSettingsAdapter
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.updatesStateLiveData.observe(viewLifecycleOwner, EventObserver { preferences ->
            preferences?.let { updates ->
                notificationSettingsAdapter?.run {
                    val notificationChecker = NotificationChecker(requireContext())
                    val items = if (notificationChecker.isEnabled()) {
                        // A blank model always goes at index 0 ahead of the loaded items. In the
                        // disabled branch its last argument is true, and each loaded item is
                        // copied with shouldDisablePushItem set, so the view model's own objects
                        // are left unchanged.
                        mutableListOf<CommunicationPreferenceModel>(CommunicationPreferenceModel(null, null, "", null, null, null, null, null, null)).apply {
                            addAll(updates)
                        }
                    } else {
                        mutableListOf<CommunicationPreferenceModel>(CommunicationPreferenceModel(null, null, "", null, null, null, null, null, null, true)).apply {
                            addAll(updates.map { it.copy(shouldDisablePushItem = true) })
                        }
                    }
                    setItems(items)
                }
                // Runs after each updates event, so the requested-ids check reads the state that
                // was just loaded.
                showCommEnableDialog()
            }
        })
        // Group results replace the adapter contents directly, without the blank first item.
        viewModel.preferenceGroupsLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            notificationSettingsAdapter?.setItems(it)
        })
        viewModel.preferencesLiveData.observe(viewLifecycleOwner, EventObserver { it: List<NotificationPreference> ->
            showDialog(
                title = getString(2131891736),
                message = getString(2131886926),
                imageResource = R.drawable.ic_notify_bell,
                primaryButtonTitle = getString(R.string.yes),
                primaryButtonListener = {
                    // Turn on push and email for the requested preferences.
                    val itemIds = it.map { preference -> preference.id }
                    val items = ArrayList<CommunicationPreferenceModel>()
                    viewModel.updatesState.value?.content?.forEach { item ->
                        if (itemIds.contains(item.itemId)) {
                            // Only the requested ids get push and email forced on, as copies.
                            // Other items pass through as they are. If updatesState has no
                            // content, an empty list is posted.
                            items.add(item.copy(isPushEnabled = true, isEmailEnabled = true))
                        } else {
                            items.add(item)
                        }
                    }
                    viewModel.preferenceItems.value = ContentEvent(items)
                },
                secondaryButtonTitle = getString(2131890162),
                null,
                priority = Priority.MEDIUM_PRIORITY,
            )
        })
        viewModel.messageEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showDialog(
                title = getString(2131886228),
                message = getString(R.string.already_enabled_preferences),
                imageResource = R.drawable.ic_notify_bell,
                primaryButtonTitle = getString(R.string.ok),
                primaryButtonListener = null,
                priority = Priority.MEDIUM_PRIORITY,
            )
        })
        // On a save error the list is cleared before the message is shown.
        viewModel.saveEventLiveData.observe(
            viewLifecycleOwner,
            TextContentObserver(context) { message: String ->
                notificationSettingsAdapter?.setItems(listOf())
                showDefaultErrorDialog(message)
            },
        )
    }

    override fun screenViewTrackData(): TrackData? {
        return TrackScreenViewHelper.buildScreenView("Notification Settings Screen", "Profile")
    }

    /**
     * Does nothing unless newInstance stored ids. The check counts only an explicit false, since
     * null == false is false. For example, a requested item with isPushEnabled = false posts the
     * ids, while one whose push and email are true or null leads to the message-event branch.
     */
    private fun showCommEnableDialog() {
        arguments?.run {
            if (containsKey(ARG_COMMUNICATION_PREFERENCES_IDS)) {
                val ids = getParcelableArrayList<NotificationPreference>(ARG_COMMUNICATION_PREFERENCES_IDS)
                val itemIds = ids?.map { it.id }
                var shouldShowDialog = false
                viewModel.updatesState.value?.content?.forEach {
                    val hasItem = itemIds?.contains(it.itemId) == true
                    if (hasItem && (it.isEmailEnabled == false || it.isPushEnabled == false)) {
                        shouldShowDialog = true
                    }
                    if (shouldShowDialog) return@forEach
                }
                if (shouldShowDialog) {
                    viewModel.preferences.value = ContentEvent(ids!!)
                } else {
                    installFactory(viewModel.messageEvent)
                }
            }
        }
    }

    companion object {
        private const val ARG_COMMUNICATION_PREFERENCES_IDS = "COMMUNICATION_PREFERENCES_IDS"

        /**
         * With null ids no arguments are set, so showCommEnableDialog later finds no key and does
         * nothing.
         */
        fun newInstance(ids: ArrayList<NotificationPreference>?): NotificationSettingsFragment {
            val fragment = NotificationSettingsFragment()
            ids?.let {
                val arguments = Bundle().apply {
                    putParcelableArrayList(ARG_COMMUNICATION_PREFERENCES_IDS, it)
                }
                fragment.arguments = arguments
            }
            return fragment
        }
    }
}
