/*
 * Runs the Tengah air-con control screen: it turns the FCU device list from TengahFcuListViewModel
 * into control items in TengahHomeAirConControlViewModel and picks a connection state for them.
 * onResume and onRefresh show a loading state and request the list. When the list arrives, the
 * list observer rebuilds the items, chooses the state and, for an operational account that is not
 * restricted, reopens the websocket and refreshes device statuses. Push notifications either
 * change one item's error state or request the list again, and events from the view model open
 * dialogs. Both view models are scoped to the activity, so other screens in the same activity
 * share their state.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.annotation.SuppressLint
import android.net.Uri
import androidx.fragment.app.activityViewModels
import app.analytics.ScreenRoutes
import app.analytics.TextContentObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TengahAirConBinding
import dialog.DialogConfig
import app.event.ContentEvent
import app.event.EventObserver
import fcu.model.FcuDeviceInfo
import fcu.model.FcuDisconnectReason
import fcu.model.FcuErrorStatus
import fcu.model.FcuHomeStatus
import app.ui.items2.AirconControlAddItem
import app.ui.items2.AirconControlItem
import app.model.Label
import app.binding.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.interfaces.RefreshListener
import sg.com.brilalor.spservices.model.NotificationType
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel
import app.signals.PushNotificationEventKey
import app.signals.PushNotificationToggleKey
import app.fcu.state.FcuConnectionState
import app.tengah.coroutines.AddIndoorCoolingUnitClickHandler
import app.tengah.coroutines.FcuOnOffToggleHandler
import app.tengah.coroutines.FcuStatusClickHandler
import app.tengah.coroutines.startWebSocketCoroutine
import app.tengah.coroutines.unpairFcuCoroutine
import app.tengah.coroutines.updateFcuStatusCoroutine
import app.util.ViewUtils.onClick

@AndroidEntryPoint
class TengahHomeAirConControlFragment : Hilt_TengahHomeAirConControlFragment<TengahAirConBinding>(), RefreshListener {

    override val viewModel: TengahHomeAirConControlViewModel by activityViewModels()
    private val fcuListViewModel: TengahFcuListViewModel by activityViewModels()

    override val containerLayoutId = R.layout.fragment_home_aircon_control

    companion object {
        const val TAG = "TengahHomeAirConControlFragment"
        fun newInstance(): TengahHomeAirConControlFragment = TengahHomeAirConControlFragment()
    }

    /**
     * Sets a temporary mode before the list request returns; the list observer later replaces it
     * with EMPTY, WEBSOCKET_DISABLED or a state from the view model.
     */
    override fun onResume() {
        super.onResume()
        binding.shimmer.startShimmer()
        if (viewModel.isTengahEnabled()) {
            viewModel.controlState.setControlUIMode(FcuConnectionState.WEBSOCKET_LOADING)
        } else {
            viewModel.controlState.setControlUIMode(FcuConnectionState.WEBSOCKET_DISABLED)
        }
        fcuListViewModel.getFcuList()
    }

    /**
     * The connection is closed on every pause and reopens only when a later list result passes the
     * operational and restricted checks.
     */
    override fun onPause() {
        binding.shimmer.stopShimmer()
        super.onPause()
        viewModel.repository.closeConnection()
    }

    override fun doBindings() {
        super.doBindings()
        binding.shimmer.setShimmer(com.facebook.shimmer.Shimmer.AlphaHighlightBuilder().build())
        // The on-screen button takes the same path as the RefreshListener callback.
        binding.button.onClick {
            onRefresh()
        }
    }

    /**
     * Unlike onResume, this always shows WEBSOCKET_LOADING without checking isTengahEnabled; the
     * list observer switches to WEBSOCKET_DISABLED afterwards if needed.
     */
    override fun onRefresh() {
        binding.shimmer.startShimmer()
        viewModel.controlState.setControlUIMode(FcuConnectionState.WEBSOCKET_LOADING)
        fcuListViewModel.getFcuList(null)
    }

    /**
     * A null url or a path with fewer than four segments gives null, and extra segments are
     * ignored; for example, a path of /a/b/ACC/THING/x gives (ACC, THING).
     */
    private fun parseUrl(url: String?): Pair<String, String>? {
        val uri = Uri.parse(url ?: return null)
        // Segment 2 is the account number, segment 3 the thing name
        if ((uri?.pathSegments?.size ?: 0) >= 4) {
            return Pair(uri.pathSegments[2], uri.pathSegments[3])
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Update the FCU error state from push notifications
        PushNotificationToggleKey.observe(viewLifecycleOwner, EventObserver { notification ->
            val deviceInfo = parseUrl(notification.data?.url)
            // Notifications that fail to parse, belong to another account or arrive while the
            // account is not operational change no item, but the adapter is still refreshed below.
            if (deviceInfo != null) {
                val accountNumber = deviceInfo.first
                val thingName = deviceInfo.second
                if (accountNumber == viewModel.getCoolingAccountNumber() && viewModel.isOperational()) {
                    // The type check skips the add item; every control item whose thingName
                    // matches is updated, not only the first one.
                    viewModel.acControlItems.value?.forEach { item ->
                        if (item is AirconControlItem && item.device.thingName == thingName) {
                            when (notification.type) {
                                // An alert sets the anomaly error directly, and a fixed notice
                                // clears it through updateStatus(null); any other notification
                                // type leaves the item as it is.
                                NotificationType.FCU_ERROR_ALERT.value -> {
                                    item.device.errorStatus = FcuErrorStatus.ANOMALY_CASES
                                    item.notifyChange()
                                }
                                NotificationType.FCU_ERROR_FIXED.value -> {
                                    item.updateStatus(null)
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every toggle notification, so the whole list is redrawn even when nothing
            // changed.
            binding.list.adapter?.notifyDataSetChanged()
        })

        // Observe the push notification
        PushNotificationEventKey.observe(viewLifecycleOwner, EventObserver {
            // Any push event triggers a full list reload, which rebuilds every item.
            fcuListViewModel.getFcuList()
        })

        // Observe the FCU list error message
        fcuListViewModel.errorMessageLive.observe(viewLifecycleOwner, TextContentObserver(context,
            handleEvent = {
                viewModel.controlState.setControlUIMode(FcuConnectionState.SHADOW_STATE_LOST)
            })
        )

        // Observe the FCU device list
        fcuListViewModel.fcuListLive.observe(viewLifecycleOwner, {
            // A null list is stored as empty, so the checks below choose EMPTY.
            viewModel.fcuItems = it ?: emptyList()
            viewModel.acControlItems.apply {
                // Each device gets a new item whose status starts from resolveStatus(null), so
                // earlier notification changes are lost. The add item goes last and only when at
                // least one device exists: three devices give four entries, and no devices give
                // none.
                val devices = mutableListOf<ListItem>().apply {
                    it?.forEach { device ->
                        add(AirconControlItem(
                            FcuHomeStatus(device.thingName, device.displayName ?: "MyTengah ICU"),
                            onToggle = FcuOnOffToggleHandler(viewModel, device),
                            onDeviceSelected = FcuStatusClickHandler(viewModel, device)
                        ).apply { updateStatus(viewModel.resolveStatus(null))
                        })
                    }
                    if (it?.isNotEmpty() == true) {
                        add(AirconControlAddItem(onAdd = AddIndoorCoolingUnitClickHandler(viewModel)))
                    }
                }
                value = devices
            }

            // Status Check based on different rules
            if (viewModel.fcuItems.isEmpty()) {
                // 1. Empty
                viewModel.controlState.setControlUIMode(FcuConnectionState.EMPTY)
            } else if (viewModel.isTengahEnabled().not()) {
                // 2. Tengah is disabled
                viewModel.controlState.setControlUIMode(FcuConnectionState.WEBSOCKET_DISABLED)
            } else {
                // 3. Future state update based on business rules
                if (viewModel.isOperational().not() || viewModel.isRestricted()) {
                    // When controls are unavailable, no websocket is started and the control state
                    // is reset instead.
                    viewModel.resetControlState()
                } else {
                    // Closing first keeps repeated list results from opening more than one socket.
                    // The socket starts only when an account number exists, but the status update
                    // is launched in either case.
                    viewModel.repository.closeConnection()
                    viewModel.getCoolingAccountNumber()?.let { accountNumber ->
                        viewModel.onMain(false) { viewModel.startWebSocketCoroutine(accountNumber) }
                    }
                    viewModel.onMain(false) { viewModel.updateFcuStatusCoroutine() }
                }
            }
        })

        // Observe the WS status
        viewModel.fcuEventLive.observe(viewLifecycleOwner, EventObserver { fcu ->
            showPairingLostDialog(fcu)
        })

        // Observe the message response
        viewModel.messageEventLive.observe(viewLifecycleOwner, EventObserver { message ->
            fcuListViewModel.getFcuList()
            // The list is reloaded after an unpair message so the removed device disappears, then
            // a success dialog shows the message text.
            baseActivity?.showListDialog(
                DialogConfig(
                    iconRes = R.drawable.success_2_240_px,
                    title = getString(R.string.fcu_unpair_title_success),
                    message = getString(R.string.fcu_unpair_success, message),
                    positiveButtonText = getString(R.string.ok)
                )
            )
        })

        // Observe websocket connection lost event
        viewModel.navigationEventLive.observe(viewLifecycleOwner, EventObserver {
            // Pair again opens the pairing activity; dismissing the dialog does nothing else.
            baseActivity?.showListDialog(
                DialogConfig(
                    iconRes = R.drawable.fail_2_240_px,
                    title = getString(R.string.connection_lost),
                    message = getString(R.string.tengah_connection_lost_message),
                    positiveButtonText = getString(R.string.pair_again),
                    positiveAction = {
                        baseActivity?.navigateTo(Label(ScreenRoutes.TENGAH_PAIRING_ACTIVITY))
                    },
                )
            )
        })

        // Observe the server error message
        viewModel.statusEventLive.observe(viewLifecycleOwner, { event ->
            if (event != null && event.isPending) {
                // This uses a plain observer and checks isPending itself, so a control-command
                // event stays pending until its dialog is acknowledged or dismissed. Every other
                // reason is consumed without showing anything.
                when (event.content) {
                    FcuDisconnectReason.CONTROL_COMMAND -> showControlCommandErrorDialog(event)
                    else -> { event.consume() }
                }
            }
        })

        // Observe the maximum number reached event
        viewModel.refreshEventLive.observe(viewLifecycleOwner, EventObserver {
            // Shows the maximum-number alert with a single OK button and no follow-up action.
            baseActivity?.showListDialog(
                DialogConfig(
                    iconRes = R.drawable.ic_alert,
                    title = getString(R.string.alert),
                    message = getString(R.string.tengah_reach_maximum_number_error),
                    positiveButtonText = getString(R.string.ok)
                )
            )
        })
    }

    /**
     * Both the OK button and dismissal consume the event, so it is marked handled however the
     * dialog closes.
     */
    private fun showControlCommandErrorDialog(event: ContentEvent<FcuDisconnectReason>) {
        baseActivity?.showListDialog(
            DialogConfig(
                iconRes = R.drawable.fail_2_240_px,
                title = getString(R.string.something_went_wrong),
                message = getString(R.string.tengah_command_error_message),
                positiveButtonText = getString(R.string.ok),
                positiveAction = { event.consume() },
                dismissListener = { event.consume() }
            )
        )
    }

    /**
     * Pair again opens the pairing activity; Cancel unpairs the device only while the account is
     * operational, and otherwise just closes the dialog.
     */
    private fun showPairingLostDialog(fcu: FcuDeviceInfo) {
        baseActivity?.showListDialog(
            DialogConfig(
                title = getString(R.string.pairing_lost_title),
                message = getString(R.string.pairing_lost_message, fcu.displayName),
                positiveButtonText = getString(R.string.pair_again),
                negativeButtonText = getString(R.string.cancel_text),
                positiveAction = {
                    baseActivity?.navigateTo(Label(ScreenRoutes.TENGAH_PAIRING_ACTIVITY))
                },
                negativeAction = {
                    if (viewModel.isOperational()) {
                        viewModel.onMain { viewModel.unpairFcuCoroutine(fcu) }
                    }
                }
            )
        )
    }

}
