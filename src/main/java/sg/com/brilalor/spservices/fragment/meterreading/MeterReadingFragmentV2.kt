/*
 * Drives a meter-reading screen whose state comes entirely from an activity-scoped
 * MeterReadingViewModel: LiveData observers registered in onViewModelInitialized render a
 * placeholder, a submission-period header and a list of meter types, and one-shot events trigger
 * navigation or a calendar reminder. The toolbar title is shared with the host activity, so
 * titleData is computed from the empty state or selected premise and re-applied by
 * updateToolbarAndPremiseSelectorState on resume, on premise changes and when the premise selector
 * closes. Tapping the title opens a PremiseFragment tagged "PremiseFragment", which reports back
 * through onPremiseSelected and onPremiseSelectorPopped. The view binding is assembled by hand in
 * bindingInflater and fails fast when a required child view is absent.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMeterReadingV2Binding
import databinding.LayoutPlaceholderBinding
import app.event.EventObserver
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.meterreading.ui2.MeterTypeAdapter
import app.analytics.TextContentObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ElectricityMeterReadingsFragment
import sg.com.brilalor.spservices.fragment.PremiseFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterReadingViewModel
import sg.com.brilalor.spservices.widget.MeterReadingHeaderView
import app.util.DateTextUtils
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import widgets.HeaderClickListener

/**
 *  A fragment for submission of meter readings
 */
@AndroidEntryPoint
class MeterReadingFragmentV2 :
    Hilt_MeterReadingFragmentV2<FragmentMeterReadingV2Binding>(),
    MeterTypeAdapter.OnMeterSelectedListener,
    PremiseFragment.InteractionListener {

    /**
     * Scoped to the host activity through activityViewModels, so the same instance and its
     * LiveData outlive this fragment's view and are shared with other fragments of that activity
     * that request the same type.
     */
    override val viewModel: MeterReadingViewModel by activityViewModels()

    /**
     * Replaces the fragment's default creation extras with an empty set, so a view model created
     * from these defaults receives no arguments or saved-state entries from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Created in onViewCreated and null before that, which is why the meters observer reaches it
     * through a safe call.
     */
    private var adapter: MeterTypeAdapter? = null
    /**
     * Pending toolbar title; it is applied only when the premise selector is not visible,
     * otherwise it waits for the next refresh.
     */
    private var titleData: String? = null

    /**
     * A null state means there is content to show, so only the secondary placeholder view is
     * hidden; a non-null state resets the title to the add-premise text, refreshes the toolbar and
     * rebuilds the placeholder before the per-state text is set.
     */
    private fun processEmptyState(emptyState: MeterReadingViewModel.EmptyState?) {
        emptyState?.let {
            titleData = getString(R.string.add_premise_toolbar_title)
            updateToolbarAndPremiseSelectorState()
            // Reset to the meter image first so each state starts from the same placeholder; the
            // ERROR branch then replaces image and title.
            initPlaceholder(binding.root, R.drawable.meter, R.string.add_premise_toolbar_title)
            binding.layoutPlaceholder.secondaryView.visibility = View.VISIBLE
            when (it) {
                MeterReadingViewModel.EmptyState.NO_PREMISES -> {
                    binding.layoutPlaceholder.messageText.setText(R.string.meter_reading_fragment_empty_premise_message)
                    binding
                        .layoutPlaceholder
                        .buttonPlaceholderAction
                        .setText(R.string.meter_reading_fragment_empty_premise_button_text)
                }
                // Only the image and title are replaced here; message and button text keep
                // whatever they last held.
                MeterReadingViewModel.EmptyState.ERROR -> {
                    initPlaceholder(binding.root, R.drawable.error_lightbulb, R.string.error_default_title)
                }
                MeterReadingViewModel.EmptyState.NO_METER_SUBMISSION_PERIOD -> {
                    binding.layoutPlaceholder.messageText.setText(R.string.meter_reading_fragment_no_submission_period_message)
                    binding.layoutPlaceholder.buttonPlaceholderAction.setText(R.string.button_view_readings_text)
                }
                else -> Unit
            }
        } ?: run {
            binding.layoutPlaceholder.secondaryView.visibility = View.GONE
        }
    }

    /**
     * Reloads meter readings on every selection, including null, then builds the toolbar title:
     * the add-premise text when there is no premise, isSharedOwner is false or no address details
     * exist, otherwise block and street joined by spaces.
     */
    private fun processPremiseSelected(premise: PremiseResponseModel?) {
        viewModel.loadMeterReadings()

        if (premise == null || !viewModel.isSharedOwner(premise) || premise.addressDetails == null) {
            titleData = getString(R.string.add_premise_toolbar_title)
        } else {
            val builder = StringBuilder()
            premise.addressDetails?.block?.let {
                if (it.isNotEmpty()) {
                    builder.append(it)
                    builder.append(" ")
                }
            }
            premise.addressDetails?.street?.let {
                if (it.isNotEmpty()) {
                    builder.append(it)
                    builder.append(" ")
                }
            }
            // Block "12" and street "Main Road" give "12 Main Road " (13 characters), under the
            // 22-character limit; longer text is cut by truncateAtWord at
            // MAX_ADDRESS_TITLE_LENGTH.
            titleData = DateTextUtils.truncateAtWord(builder.toString(), MAX_ADDRESS_TITLE_LENGTH)
        }

        updateToolbarAndPremiseSelectorState()
    }

    /**
     * Screen name and category reported for screen-view tracking.
     */
    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView(
        "Submit Meter Screen",
        "Explore"
    )

    /**
     * Each missing or unparsable piece of the current submission period is logged and ends the
     * attempt; otherwise an all-day calendar insert intent is built with begin and end times in
     * epoch milliseconds from the parsed dates.
     */
    private fun setReminder() {
        val submissionPeriod = viewModel.submissionPeriod.value
        when {
            submissionPeriod == null -> logError(TAG, "Submit meter set reminder failed: No Submission Period")
            submissionPeriod.startDate == null || submissionPeriod.endDate == null ->
                logError(TAG, "Submit meter set reminder failed: Start or End is null")
            else -> {
                val startDate = DateTextUtils.parseIso8601(submissionPeriod.startDate)
                val endDate = DateTextUtils.parseIso8601(submissionPeriod.endDate)
                if (startDate == null || endDate == null) {
                    logError(TAG, "Submit meter set reminder failed: Start or End has invalid format")
                } else if (activity != null && requireActivity().packageManager != null) {
                    val intent = Intent(Intent.ACTION_INSERT)
                        .setType("vnd.android.cursor.item/event")
                        .putExtra("beginTime", startDate.time)
                        .putExtra("endTime", endDate.time)
                        .putExtra("allDay", true)
                        .putExtra("title", getString(R.string.calendar_event_meter_service_title))
                    // An empty result means no installed app handles the calendar insert; starting
                    // the intent anyway would throw ActivityNotFoundException, so a dialog is
                    // shown instead.
                    if (requireActivity().packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                        startActivity(intent)
                    } else {
                        val message = getString(R.string.calendarnotsupported)
                        val positiveText = getString(R.string.ok)
                        showDialog(
                            title = null,
                            message = message,
                            positiveText = positiveText,
                            negativeText = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates the shared LogDispatcher with double-checked locking on its class: the
     * unsynchronised read skips the lock once an instance exists, and the second check inside
     * stops two threads from both creating one.
     */
    private fun logError(location: String, error: String) {
        // Lazily creates the shared logger instance before logging
        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        // Safe call because the instance property is read back as a nullable value.
        logger?.logDefault(location, error, LogLevel.ERROR)
    }

    /**
     * When the premise selector is visible, it is refreshed with the owned premises and the view
     * model's default selection, but only if there is more than one premise; otherwise the title,
     * chevron and up button are applied to the activity toolbar. Nothing happens when the activity
     * or its fragment manager is unavailable.
     */
    private fun updateToolbarAndPremiseSelectorState() {
        val listOfOwnedPremises = viewModel.getOwnedPremises()

        if (baseActivity?.supportFragmentManager != null) {
            val fragment: Fragment? = baseActivity?.supportFragmentManager?.findFragmentByTag("PremiseFragment")
            if (fragment?.isVisible == true) {
                if (listOfOwnedPremises.size > 1) {
                    val selectedPremise = viewModel.selectDefaultPremise(listOfOwnedPremises)
                    (fragment as PremiseFragment).setListenerAndPremises(
                        this,
                        listOfOwnedPremises.toTypedArray(),
                        selectedPremise
                    )
                }
            } else {
                titleData?.let { setTitle(it) }
                // The chevron appears only with two or more owned premises, matching the condition
                // under which onToolbarTitleClicked opens the selector.
                if (listOfOwnedPremises.size > 1) {
                    baseActivity?.setTitleDrawables(0, 0, R.drawable.ic_chevron_down_16_px, 0)
                } else {
                    baseActivity?.setTitleDrawables(0, 0, 0, 0)
                }
                baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Inflates without attaching (the attach flag is ignored) and casts the root to FrameLayout,
     * so a different root type throws ClassCastException. Required children are looked up in
     * order: placeholder, header view, recycler view.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMeterReadingV2Binding
        get() = inflate@{ inflater, container, _ ->
            val view = inflater.inflate(R.layout.fragment_meter_reading_v2, container, false)
            val root = view as FrameLayout
            // Updated before each lookup so the error below names the first view that could not be
            // found.
            var missingId = R.id.layout_placeholder
            val placeholderView = ViewBindings.findChildViewById<View>(view, R.id.layout_placeholder)
            if (placeholderView != null) {
                val layoutPlaceholder = LayoutPlaceholderBinding.bindPlaceholder(placeholderView)
                missingId = R.id.meterReadingHeaderView
                val meterReadingHeaderView =
                    ViewBindings.findChildViewById<MeterReadingHeaderView>(view, R.id.meterReadingHeaderView)
                if (meterReadingHeaderView != null) {
                    missingId = R.id.recyclerViewMeters
                    val recyclerViewMeters = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewMeters)
                    if (recyclerViewMeters != null) {
                        return@inflate FragmentMeterReadingV2Binding(
                            root,
                            root,
                            layoutPlaceholder,
                            meterReadingHeaderView,
                            recyclerViewMeters
                        )
                    }
                }
            }
            // Reached only when a required child is missing; the message carries that view's
            // resource name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    /**
     * Adds a Help item always shown in the action bar; its id is matched in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, HELP_MENU_ITEM_ID, Menu.NONE, getString(R.string.help)).setShowAsAction(
            MenuItem.SHOW_AS_ACTION_ALWAYS
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Clears the title chevron so it does not linger on other screens that share the activity
     * toolbar.
     */
    override fun onDestroyView() {
        baseActivity?.setTitleDrawables(0, 0, 0, 0)
        super.onDestroyView()
    }

    /**
     * Forwards the tapped meter type from the adapter to the view model.
     */
    override fun onMeterSelected(meterType: Int) {
        viewModel.selectMeterType(meterType)
    }

    /**
     * Help is consumed here by delegating to the view model; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            HELP_MENU_ITEM_ID -> {
                viewModel.openHelp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Callback from PremiseFragment: the view model records the choice, then the toolbar is
     * refreshed.
     */
    override fun onPremiseSelected(premise: PremiseResponseModel) {
        viewModel.selectPremise(premise)
        updateToolbarAndPremiseSelectorState()
    }

    /**
     * The selector has closed, so the non-visible branch runs again and restores the title and
     * chevron.
     */
    override fun onPremiseSelectorPopped() {
        updateToolbarAndPremiseSelectorState()
    }

    /**
     * The toolbar belongs to the activity, so it is re-applied each time this fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarAndPremiseSelectorState()
    }

    /**
     * Opens the premise selector only with two or more owned premises, a premise already selected
     * and no fragment already registered under the "PremiseFragment" tag, which prevents stacking
     * duplicate selectors.
     */
    fun onToolbarTitleClicked() {
        val listOfOwnedPremises = viewModel.getOwnedPremises()

        if (listOfOwnedPremises.size > 1) {
            val fragment: Fragment?
            if (baseActivity?.supportFragmentManager != null) {
                fragment = baseActivity?.supportFragmentManager?.findFragmentByTag("PremiseFragment")
                if (fragment == null && viewModel.selectedPremise.value != null) {
                    val premiseFragment = PremiseFragment.newInstance()
                    premiseFragment.setListenerAndPremises(
                        this,
                        listOfOwnedPremises.toTypedArray(),
                        viewModel.selectedPremise.value
                    )
                    baseActivity?.showFragment(
                        fragment = premiseFragment,
                        tag = "PremiseFragment"
                    )
                }
            }
        }
    }

    /**
     * setHasOptionsMenu is required for onCreateOptionsMenu to be called. The adapter reports
     * meter taps back through this fragment, and the placeholder button defers to the view model,
     * which decides the action for the current empty state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initPlaceholder(binding.root, R.drawable.meter, R.string.add_premise_toolbar_title)
        adapter = MeterTypeAdapter(this)
        binding.recyclerViewMeters.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewMeters.adapter = adapter
        binding.layoutPlaceholder.buttonPlaceholderAction.setOnClick { viewModel.onEmptyStateAction() }
    }

    /**
     * Observers are bound to viewLifecycleOwner so they are removed when the view is destroyed and
     * re-registered with a new view.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.emptyState.observe(viewLifecycleOwner) {
            processEmptyState(it)
        }

        viewModel.premises.observe(viewLifecycleOwner) {
            updateToolbarAndPremiseSelectorState()
        }

        viewModel.selectedPremise.observe(viewLifecycleOwner) {
            processPremiseSelected(it)
        }

        // Null lists are ignored; otherwise the list and current submission dates are copied into
        // the adapter and the whole list is rebound.
        viewModel.meters.observe(viewLifecycleOwner) { meters ->
            meters?.let {
                binding.recyclerViewMeters.visibility = View.VISIBLE
                adapter?.let { adapter ->
                    val hasLoadedMeters = viewModel.hasLoadedMeters
                    val startDate = viewModel.submissionPeriod.value?.startDate
                    val endDate = viewModel.submissionPeriod.value?.endDate
                    adapter.meters.clear()
                    adapter.meters.addAll(it)
                    adapter.hasLoadedMeters = hasLoadedMeters
                    adapter.endDate = endDate
                    adapter.startDate = startDate
                    adapter.notifyDataSetChanged()
                }

                // Until the view model reports loaded meters, the list is drawn at HALF_OPACITY
                // (0.5) and at full opacity afterwards.
                if (!viewModel.hasLoadedMeters) {
                    binding.recyclerViewMeters.alpha = HALF_OPACITY
                } else {
                    binding.recyclerViewMeters.alpha = 1.0f
                }
            }
        }

        // A navigation error hides the meter list before showing the default error dialog with the
        // received value.
        viewModel.navigationError.observe(viewLifecycleOwner, TextContentObserver(context) {
            binding.recyclerViewMeters.visibility = View.GONE
            showDefaultErrorDialog(it)
        })
        viewModel.submissionNavigation.observe(viewLifecycleOwner, EventObserver {
            navigateTo(MeterReadingSubmissionFragment.newInstance())
        })
        viewModel.calendarReminder.observe(viewLifecycleOwner, EventObserver {
            setReminder()
        })
        viewModel.viewReadings.observe(viewLifecycleOwner, EventObserver {
            navigateTo(ElectricityMeterReadingsFragment.newInstance())
        })
        // The view-electricity button is visible only while the submitting value is true.
        viewModel.submitting.observe(viewLifecycleOwner) {
            binding.meterReadingHeaderView.binding.buttonViewElectricity.setVisible(it)
        }
        // Fills the header from the view model: title and range strings are formatted from
        // resources, with dates shown as day, abbreviated month, year and hour with an AM/PM
        // marker.
        viewModel.header.observe(viewLifecycleOwner) {
            it?.let {
                val headerView = binding.meterReadingHeaderView
                val titleFormat = headerView.resources.getString(R.string.submission_period_for_date)
                headerView.binding.textSubmissionPeriodTitle.text =
                    String.format(titleFormat, it.submissionPeriodTitle)
                val rangeFormat = headerView.resources.getString(R.string.submission_period_range)
                headerView.binding.textSubmissionPeriodRange.text = String.format(
                    rangeFormat,
                    DateTextUtils.formatDate(it.submissionPeriodStartDate, "dd MMM yyyy ha"),
                    DateTextUtils.formatDate(it.submissionPeriodEndDate, "dd MMM yyyy ha")
                )
                // Inside the open window, submit is enabled and the reminder button hidden;
                // outside it, submit is disabled and the reminder button shown.
                if (it.isWithinOpenWindow) {
                    headerView.binding.buttonSetReminder.visibility = View.GONE
                    headerView.binding.buttonSubmitReading.text =
                        headerView.resources.getString(R.string.submit_reading_open)
                    headerView.binding.buttonSubmitReading.contentDescription =
                        headerView.resources.getString(R.string.talkback_submit_reading)
                    headerView.binding.buttonSubmitReading.isEnabled = true
                } else {
                    headerView.binding.buttonSetReminder.visibility = View.VISIBLE
                    headerView.binding.buttonSubmitReading.text =
                        headerView.resources.getString(R.string.submit_reading_closed)
                    headerView.binding.buttonSubmitReading.isEnabled = false
                }
                // Both buttons share the header data and are distinguished by the second argument,
                // 0 or 1.
                headerView.binding.buttonViewElectricity.setOnClickListener(HeaderClickListener(it, 0))
                headerView.binding.buttonSetReminder.setOnClickListener(HeaderClickListener(it, 1))
                binding.meterReadingHeaderView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Location tag passed to logError.
         */
        const val TAG = "MeterReadingF"
        private const val HALF_OPACITY: Float = 0.5f
        private const val MIN_SIZE_FOR_SELECTOR = 1
        /**
         * Character limit for the address title passed to truncateAtWord.
         */
        private const val MAX_ADDRESS_TITLE_LENGTH = 22
        private const val HELP_MENU_ITEM_ID: Int = 1

        fun newInstance(): MeterReadingFragmentV2 {
            return MeterReadingFragmentV2()
        }
    }
}
