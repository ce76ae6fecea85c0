/*
 * Shows the signed-in user's in-app notifications in a swipe-to-refresh list, and a placeholder
 * when the list is empty or no one is logged in. The fragment shares a NotificationViewModel with
 * its host activity. The view model's user LiveData drives the main flow: a non-null user starts a
 * refresh, a null user clears the repository list, and updateUi then switches the placeholder
 * text, login button and refresh gesture. Lists go into NotificationAdapter, and taps come back
 * through notificationSelected. Other view-model events become activity launches, deep links, tab
 * switches or callbacks to the host, and a "manage_action" fragment result picks bulk mark-as-read
 * or preference navigation.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.NotificationAdapter
import app.adapters.NotificationFormatter
import app.analytics.AppExecutors
import app.analytics.ScreenRoutes
import app.databinding.FragmentNotificationBinding
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.event.EventObserver
import androidx.fragment.app.setFragmentResultListener
import app.injection.IntCallback
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.Label
import app.util.ViewUtils.setOnClick
import app.viewmodel.coroutines.NotificationSelectionListener
import javax.inject.Inject
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.model.InAppNotification
import sg.com.brilalor.spservices.model.NotificationType
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.NotificationViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class NotificationFragment : Hilt_NotificationFragment<FragmentNotificationBinding>(),
    NotificationSelectionListener {
    /**
     * Scoped to the activity, so this instance outlives the fragment's view and is shared with
     * anything else in the same activity.
     */
    override val viewModel: NotificationViewModel by activityViewModels()

    /**
     * Written only by updateUser from the view model's user LiveData; null means logged out and
     * gates refreshing, the enable-notification prompt and the placeholder wording.
     */
    var user: User? = null

    private lateinit var adapter: NotificationAdapter
    /**
     * Invoked with each emptyState value; stays null when the fragment was not built through
     * newInstance with a callback.
     */
    private var unreadNotificationCallback: ((Boolean) -> Unit)? = null

    /**
     * The host activity is cast in onAttach, so the host must implement IntCallback or the cast
     * throws; it receives every countEvent value.
     */
    private var listener: IntCallback? = null

    @Inject
    internal lateinit var appExecutor: AppExecutors

    @Inject
    internal lateinit var notificationProcessor: NotificationFormatter

    /**
     * While logged out, a pull does not refresh; it turns the gesture off instead, and only
     * updateUi turns it back on.
     */
    override fun doBindings() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (user == null) {
                binding.swipeRefreshLayout.isEnabled = false
            } else {
                viewModel.refreshNotifications()
            }
        }

        (binding.layoutPlaceholderV2.buttonPlaceholderActionV2 as SpButton).setOnClick {
            baseActivity?.navigateTo(Label(ScreenRoutes.LOGIN_ACTIVITY))
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationBinding =
        FragmentNotificationBinding::inflate

    /**
     * Same call the bottom-sheet handler makes for its mark-all choices, run through
     * viewModel.onIO.
     */
    fun markAllMessageAsRead() {
        viewModel.onIO { viewModel.markAllMessageRead() }
    }

    /**
     * Looks up the repository item at the tapped position and does nothing, not even tracking,
     * when that lookup is null. openAsWeb is true only when the URL is non-blank and
     * contentsHostHandler resolves it. A null handler or blank URL gives false: with url "" takeIf
     * yields null, so the item is passed on with false and no URL opens. A
     * referral-sharing-complete item with a resolvable link fires messageEvent instead of opening
     * the URL.
     */
    override fun notificationSelected(position: Int) {
        viewModel.run {
            val messageList = notificationRepository.getNotificationAt(position)
            messageList?.let {
                val openAsWeb = it.data?.url?.takeIf { url -> url.isNotBlank() }
                    ?.let { url -> contentsHostHandler?.resolveDeepLink(Uri.parse(url), 0) } ?: false

                if (openAsWeb && it.type == NotificationType.REFERRAL_SHARING_COMPLETE.value) {
                    messageEventSource.value = ContentEvent(ConsumableEvent())
                    notificationSelected(position, false)
                } else {
                    if (openAsWeb) openNotificationUrl(it)
                    notificationSelected(position, openAsWeb)
                }

                // A missing type is tracked as an empty string rather than skipped.
                trackClickEvent("Notifications Messages", it.type ?: "")
            }
        }
    }

    /**
     * Supplies no creation extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = activity as IntCallback?
    }

    /**
     * The fragment takes part in the options menu, which updateUi invalidates on every user
     * change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.run {
            setToolbarVisible(false)
            // The prompt is added only when system notifications are off and a user is logged in.
            // The tag lookup stops a second copy being stacked on each resume.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
                this@NotificationFragment.user != null &&
                childFragmentManager.findFragmentByTag("EnableNotificationF") == null
            ) {
                // allowStateLoss keeps the commit from throwing if the activity state has already
                // been saved.
                childFragmentManager.commit(allowStateLoss = true) {
                    add(
                        R.id.containerEnableNotification,
                        EnableNotificationFragment.newInstance(),
                        "EnableNotificationF",
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.notification_loggedin_to_redeem_desc)
        baseActivity?.setStatusBarColor(R.color.contrast_grey)

        // The placeholder starts in its logged-in form with the login button hidden, and refresh
        // starts disabled; updateUi corrects both once the user LiveData delivers.
        binding.run {
            layoutPlaceholderV2.run {
                (imagePlaceholder as ImageView).setImageResource(R.drawable.ic_notification_bell)
                (subtitleText as SpTextView).setText(R.string.notification_loggedin_to_redeem_desc)
                (buttonPlaceholderActionV2 as SpButton).setText(R.string.loginRegister_titleCard2)
                titleText.setText(R.string.notification_loggedin_to_redeem_title)
                (buttonPlaceholderActionV2 as SpButton).visibility = View.GONE
            }

            swipeRefreshLayout.isEnabled = false
            adapter = NotificationAdapter(appExecutor, notificationProcessor, this@NotificationFragment)
            recyclerViewNotifications.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
            }
            recyclerViewNotifications.adapter = this@NotificationFragment.adapter
        }

        // The selection is matched against localized strings, so the sender must pass exactly one
        // of these labels. Both mark-all variants do the same thing, and an absent key reads as
        // "", which falls to the error log.
        setFragmentResultListener(MANAGE_ACTION_REQUEST_KEY) { requestKey, bundle ->
            if (requestKey == MANAGE_ACTION_REQUEST_KEY) {
                getContextForDialog {
                    val selectedString = bundle.getString("sg.com.brilalor.spservices.selection", "")
                    when {
                        selectedString == it.getString(R.string.notification_mark_all_message_read)
                                || selectedString == it.getString(R.string.notification_mark_all_message_read_gu) -> {
                            viewModel.onIO { viewModel.markAllMessageRead() }
                        }
                        selectedString == it.getString(R.string.notification_messaging_manage_preference) -> {
                            navigateToCommPrefs()
                        }
                        else -> {
                            // Lazily create the shared log dispatcher
                            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                                // Checked again inside the lock so two callers that both saw null
                                // do not each create a dispatcher.
                                if (LogDispatcher.instance == null) {
                                    LogDispatcher.instance = LogDispatcher()
                                }
                                LogDispatcher.instance
                            }
                            logDispatcher?.logDefault(TAG, INVALID_BOTTOM_SHEET_SELECTION, LogLevel.ERROR)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so they are dropped with the view and
     * registered again for the next one.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.run {
            user.observe(viewLifecycleOwner, ::updateUser)
            notifications.observe(viewLifecycleOwner, ::updateNotifications)
            // Forwards the count to the host activity through IntCallback.
            countEvent.observe(viewLifecycleOwner, EventObserver { count ->
                listener?.onSelected(count)
            })
            // Starts the preference screen by class name, passing the delivered list as a
            // parcelable array-list extra.
            preferencesEvent.observe(viewLifecycleOwner, EventObserver { communicationPreferences ->
                val i = Intent().apply {
                    setClassName(requireContext(), ScreenRoutes.COMMUNICATION_PREFERENCE_ACTIVITY)
                    putParcelableArrayListExtra(
                        "EXTRA_COMMUNICATION_PREFERENCES_IDS",
                        communicationPreferences
                    )
                }
                baseActivity?.startActivity(i)
            })
            errorMessage.observe(viewLifecycleOwner, defaultErrorHandler)
            refreshEvent.observe(viewLifecycleOwner, defaultErrorHandler)
            // Opens quest details for the given id and flags it as coming from a deep link.
            navigateEventSource.observe(viewLifecycleOwner, EventObserver { questId ->
                baseActivity?.run {
                    val i = Intent().apply {
                        setClassName(requireContext(), ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY)
                        putExtra("sg.com.brilalor.spservices.QuestID", questId)
                        putExtra("sg.com.brilalor.spservices.FromDeepLink", true)
                    }
                    startActivity(i)
                }
            })
            urlEvent.observe(
                viewLifecycleOwner,
                EventObserver(::handleNotificationDeepLink)
            )
            // Acts only when the host is MainActivity: it reads the refer-a-friend config string
            // and fetches referral details only if a user is logged in.
            messageEvent.observe(viewLifecycleOwner, EventObserver {
                val mainActivity = baseActivity as? MainActivity
                mainActivity?.getMainViewModel()?.run {
                    val referralConfig = vmInjectionWrapper.appConfigManager.preferences
                        .readString("community_config_refer_a_friend")

                    if (userRepository.isLoggedIn()) {
                        onMain { fetchDefaultReferralDetails(referralConfig) }
                    }
                }
            })
            // Switches MainActivity to its green-up destination.
            refreshTrigger.observe(viewLifecycleOwner, EventObserver {
                val mainActivity = baseActivity as? MainActivity
                mainActivity?.onSelected(R.id.action_greenup)
            })
            // Observed with viewLifecycleOwner, so it follows the view's lifecycle.
            emptyState.observe(viewLifecycleOwner) { isEmpty ->
                unreadNotificationCallback?.invoke(isEmpty)
            }
        }
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "Notifications Messages Screen",
            "Notification"
        )
    }

    /**
     * Wraps the URL string as intent data so the activity's deep-link handling can route it.
     */
    private fun handleNotificationDeepLink(uri: String) {
        baseActivity?.run {
            val action = Intent().apply { data = Uri.parse(uri) }
            launchDeepLink(action)
        }
    }

    private fun navigateToCommPrefs() {
        baseActivity?.navigateTo(Label(ScreenRoutes.COMMUNICATION_PREFERENCE_ACTIVITY))
    }

    /**
     * Invalidates the options menu so it is rebuilt for the current login state. The logged-out
     * branch swaps in the "_no" title and shows the login button, and the refresh gesture is
     * enabled exactly when a user exists.
     */
    private fun updateUi() {
        requireActivity().invalidateOptionsMenu()
        if (user != null) {
            binding.layoutPlaceholderV2.run {
                titleText.setText(R.string.notification_loggedin_to_redeem_title)
                (buttonPlaceholderActionV2 as SpButton).visibility = View.GONE
            }
        } else {
            binding.layoutPlaceholderV2.run {
                titleText.setText(R.string.notification_loggedin_to_redeem_title_no)
                (buttonPlaceholderActionV2 as SpButton).visibility = View.VISIBLE
            }
        }
        binding.swipeRefreshLayout.isEnabled = user != null
    }

    /**
     * The field is set before updateUi reads it. A null user gets an empty success resource pushed
     * into the repository, so the notifications observer shows the placeholder instead of keeping
     * stale items.
     */
    private fun updateUser(user: User?) {
        this.user = user
        if (user != null) {
            viewModel.refreshNotifications()
        } else {
            viewModel.notificationRepository.run {
                val emptyList = ArrayList<InAppNotification>()
                notificationList = emptyList
                mutableNotifications.value = Resource.success(emptyList)
            }
        }
        updateUi()
    }

    /**
     * An empty list only shows the placeholder; the adapter keeps whatever list it last held.
     */
    private fun updateNotifications(notificationList: List<InAppNotification>) {
        notificationList.takeIf(List<InAppNotification>::isNotEmpty)?.let {
            binding.layoutPlaceholderV2.root.visibility = View.GONE
            adapter.submitList(it)
            // Scroll back to the top when the shown list differs in size
            if (adapter.currentList.size != it.size) {
                // The scroll is posted after the submit, and it reaches the view through
                // getSafeBinding with safe calls, so nothing happens if that yields null. For
                // example, with 5 items shown and 8 submitted, 5 differs from 8 and the list
                // scrolls to the top.
                binding.recyclerViewNotifications.post {
                    getSafeBinding()?.recyclerViewNotifications?.scrollToPosition(0)
                }
            }
        } ?: run {
            binding.layoutPlaceholderV2.root.visibility = View.VISIBLE
        }
    }

    /**
     * MANAGE_ACTION_REQUEST_KEY has to equal the key the bottom sheet sends its result under, or
     * the listener in onViewCreated never fires.
     */
    companion object {
        private const val INVALID_BOTTOM_SHEET_SELECTION = "Invalid bottomsheet selection"
        private const val MANAGE_ACTION_REQUEST_KEY = "manage_action"
        /**
         * Used as the tag when logging unrecognized bottom-sheet selections.
         */
        const val TAG = "NotificationFragment"

        /**
         * Constructing [NotificationFragment]
         * Note: [callback] will Not be retained upon configuration changes
         */
        fun newInstance(callback: ((Boolean) -> Unit)? = null): NotificationFragment =
            NotificationFragment().apply { unreadNotificationCallback = callback }
    }
}
