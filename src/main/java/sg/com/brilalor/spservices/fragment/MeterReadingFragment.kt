/*
 * Runs the electricity meter reading screen. It shows a meter list, a submission period header,
 * reminder banners, and a placeholder for the login or premise case. onCreateView inflates and
 * binds the layout and attaches the adapter. onViewModelInitialized then subscribes to the
 * activity-scoped view model's LiveData, and each stream drives one part of the layout; three
 * Boolean streams go through ObserverHandler, which reads this fragment's bound views directly.
 * Toolbar title and icons are recomputed from toolbarTitle and the premise count after every
 * premise, empty-state, resume or selector event.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.adapter.meterreading.MeterUtilityTypeAdapter
import sg.com.brilalor.spservices.core.livedata.FunctionObserver
import sg.com.brilalor.spservices.model.meterreading.MeterModel
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.util.ErrorDialogObserver
import sg.com.brilalor.spservices.util.extension.AddressUtils
import sg.com.brilalor.spservices.util.extension.capitalize
import sg.com.brilalor.spservices.util.extension.formatDate
import sg.com.brilalor.spservices.util.extension.isBlank
import sg.com.brilalor.spservices.util.extension.truncate
import sg.com.brilalor.spservices.viewmodel.MeterReadingViewModel

/** A fragment that allows meter reading submission. */
class MeterReadingFragment : ButterKnifeHandleBaseFragment(),
    MeterUtilityTypeAdapter.UtilityTypeAdapterListener, PremiseFragment.InteractionListener {

    /**
     * ObserverHandler type 2 toggles this container, and it is dereferenced with !!, so the layout
     * must provide it.
     */
    @BindView
    @JvmField
    var containerAmiReminder: ViewGroup? = null
    /**
     * ObserverHandler type 0 shows or hides this button from the showViewElectricity value.
     */
    @BindView
    lateinit var buttonViewElectricity: TextView
    /**
     * Visible only while showSetReminder last emitted true; a false value sets it to GONE.
     */
    @BindView
    lateinit var buttonSetReminder: TextView
    /**
     * Shown by a message, a submission period or a true set-reminder value, and hidden only by an
     * error; every access uses !!.
     */
    @BindView
    @JvmField
    var containerSubmissionHeader: View? = null
    @BindView
    lateinit var containerPlaceholder: ViewGroup
    @BindView
    lateinit var buttonPlaceholderAction: Button
    /**
     * Its contents are replaced wholesale on each non-null meters emission and it is hidden on
     * error.
     */
    @BindView
    lateinit var recyclerViewMeters: RecyclerView
    @BindView
    lateinit var textViewSubmissionPeriodTitle: TextView
    @BindView
    lateinit var textViewSubmissionPeriodSubtitle: TextView
    @BindView
    lateinit var textViewPlaceholderMessage: TextView
    @BindView
    lateinit var textViewSubmissionMessage: TextView

    /**
     * This is the same layout that onCreateView inflates itself.
     */
    override val containerLayoutId: Int = R.layout.fragment_meter_reading
    /**
     * Scoped to the host activity, so this fragment and its view share one instance that outlives
     * any single view.
     */
    override val viewModel: MeterReadingViewModel by activityViewModels { viewModelFactory }

    /**
     * Created in onCreateView, and the observers dereference it with !!, so they must only fire
     * after the view exists.
     */
    private var adapter: MeterUtilityTypeAdapter? = null
    /**
     * Last computed title, null until the empty-state or current-premise stream emits; it is
     * applied only while the premise selector is not visible.
     */
    private var toolbarTitle: String? = null

    // ------------------------------------------------------
    // Meter Selection
    // ------------------------------------------------------
    override fun onMeterSelected(selection: Int) {
        // The adapter reports a selection index and the view model resolves which meter it means.
        viewModel.selectMeter(selection)
    }

    // ------------------------------------------------------
    // Toolbar
    // ------------------------------------------------------

    private fun updateToolbarAndPremiseSelectorState() {
        val addresses = viewModel.premises
        if (baseActivity?.supportFragmentManager != null) {
            // The premise selector is found by tag; when it is on screen it owns the toolbar, so
            // only its list is refreshed.
            val prevFragment = baseActivity?.supportFragmentManager?.findFragmentByTag("PremiseFragment")
            if (prevFragment != null && prevFragment.isVisible) {
                // With one or no premise the visible selector is left as it is, since there is
                // nothing to choose between.
                if (addresses.size > 1) {
                    val selected = viewModel.selectedPremise(addresses)
                    (prevFragment as PremiseFragment).showPremiseSelector(
                        this,
                        addresses.toTypedArray(),
                        selected
                    )
                }
            } else {
                // A null title leaves the current toolbar title untouched.
                toolbarTitle?.let { title = it }
                // The chevron is passed as the third icon only when more than one premise exists;
                // otherwise all four icon slots are cleared.
                if (addresses.size > 1) {
                    baseActivity?.setToolbarIcons(0, 0, R.drawable.ic_chevron_down_16_px, 0)
                } else {
                    baseActivity?.setToolbarIcons(0, 0, 0, 0)
                }
                baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material_copy)
            }
        }
    }

    // ------------------------------------------------------
    // Fragment Lifecycle
    // ------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding must happen before any @BindView field is read, including the lateinit ones used
        // just below.
        val rootView: View = inflater.inflate(R.layout.fragment_meter_reading, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        initPlaceholder(rootView, R.drawable.meter, R.string.utility_type_electricity)

        adapter = MeterUtilityTypeAdapter(this)
        recyclerViewMeters.layoutManager = LinearLayoutManager(context)
        recyclerViewMeters.adapter = adapter

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Title and icons are reapplied whenever the fragment returns to the foreground.
        updateToolbarAndPremiseSelectorState()
    }

    // ------------------------------------------------------
    // ViewModel Lifecycle
    // ------------------------------------------------------

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.emptyState.observe(viewLifecycleOwner, Observer { state ->
            fun processEmptyState(state: MeterReadingViewModel.EmptyState?) {
                // A non-null state resets the title to the electricity label and shows the
                // placeholder; LOGIN picks the login message and any other state the premise
                // message.
                if (state != null) {
                    toolbarTitle = getString(R.string.utility_type_electricity)
                    updateToolbarAndPremiseSelectorState()
                    containerPlaceholder.visibility = View.VISIBLE
                    if (state == MeterReadingViewModel.EmptyState.LOGIN) {
                        textViewPlaceholderMessage.setText(R.string.common_placeholder_login_message)
                        buttonPlaceholderAction.setText(2131824065)
                    } else {
                        textViewPlaceholderMessage.setText(R.string.common_placeholder_premise_message)
                        buttonPlaceholderAction.setText(2131824055)
                    }
                } else {
                    containerPlaceholder.visibility = View.GONE
                }
            }

            processEmptyState(state)
        })
        viewModel.premiseOptions.observe(viewLifecycleOwner, Observer {
            updateToolbarAndPremiseSelectorState()
        })
        viewModel.currentPremise.observe(viewLifecycleOwner, Observer { selectedPremise ->
            fun processPremiseSelected(selectedPremise: PremiseResponseModel?) {
                // clearPremise runs on every emission, null included, before the title is chosen.
                viewModel.clearPremise()
                if (selectedPremise != null && viewModel.isPremiseValid(selectedPremise) &&
                    selectedPremise.addressDetails != null
                ) {
                    // The formatted address is capitalized and then truncated with a limit of 22,
                    // so a long address becomes a short title.
                    toolbarTitle = truncate(
                        capitalize(AddressUtils.formatAddress(selectedPremise.addressDetails)),
                        22
                    )
                    updateToolbarAndPremiseSelectorState()
                } else {
                    // A null premise, one that fails isPremiseValid, or one without addressDetails
                    // falls back to the electricity label.
                    toolbarTitle = getString(R.string.utility_type_electricity)
                    updateToolbarAndPremiseSelectorState()
                }
            }

            processPremiseSelected(selectedPremise)
        })
        viewModel.meterReadingMessage.observe(viewLifecycleOwner, Observer { message ->
            fun processMeterReadingMessage(message: String?) {
                // A null message changes nothing; a blank one shows the header but keeps the
                // previous text.
                if (message != null) {
                    containerSubmissionHeader!!.visibility = View.VISIBLE
                    if (!isBlank(message)) {
                        textViewSubmissionMessage.text = message
                    }
                }
            }

            processMeterReadingMessage(message)
        })
        viewModel.latestSubmissionPeriod.observe(viewLifecycleOwner, Observer { period ->
            if (period != null) {
                // The title text itself is set by ObserverHandler type 1 from
                // latestSubmissionPeriod.value, so it only appears once showSetReminder emits
                // after a period exists.
                containerSubmissionHeader!!.visibility = View.VISIBLE
                textViewSubmissionPeriodTitle.visibility = View.VISIBLE
                textViewSubmissionPeriodSubtitle.visibility = View.VISIBLE

                // Both ends are formatted with the pattern "dd MMM yyyy, ha" and inserted into the
                // range string in start, end order.
                val textSubtitle = String.format(
                    getString(R.string.submission_period_range),
                    period.startDate.formatDate("dd MMM yyyy, ha"),
                    period.endDate.formatDate("dd MMM yyyy, ha")
                )
                textViewSubmissionPeriodSubtitle.text = textSubtitle
            } else {
                // A null period hides the title and subtitle but leaves the header container as it
                // was.
                textViewSubmissionPeriodTitle.visibility = View.GONE
                textViewSubmissionPeriodSubtitle.visibility = View.GONE
            }
        })
        viewModel.meters.observe(viewLifecycleOwner, Observer { meters ->
            if (meters != null) {
                recyclerViewMeters.visibility = View.VISIBLE
                adapter!!.items.clear()
                adapter!!.items.addAll(meters)
                adapter!!.notifyDataSetChanged()
            }
        })
        // Handler type 1 drives the set-reminder button and the period title wording, and type 2
        // drives the AMI reminder container.
        viewModel.showSetReminder.observe(viewLifecycleOwner, ObserverHandler<Boolean>(1, this))
        viewModel.showAmiReminder.observe(viewLifecycleOwner, ObserverHandler<Boolean>(2, this))
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            ErrorDialogObserver(context) { message: String ->
                containerSubmissionHeader!!.visibility = View.GONE
                recyclerViewMeters.visibility = View.GONE
                showDefaultErrorDialog(message)
            }
        )
        viewModel.openMeterSubmission.observe(viewLifecycleOwner, FunctionObserver<MeterModel> {
            fun openMeterSubmissionView() {
                // A fresh submission fragment is pushed for each event this observer receives.
                navigateTo(MeterReadingSubmissionFragment())
            }

            openMeterSubmissionView()
        })
        viewModel.showViewElectricity.observe(viewLifecycleOwner, ObserverHandler<Boolean>(0, this))
    }

    // ------------------------------------------------------
    // Premise Selection
    // ------------------------------------------------------

    override fun onPremiseSelected(premise: PremiseResponseModel) {
        // The toolbar is refreshed right away, besides the refresh that follows when
        // currentPremise emits.
        viewModel.selectPremise(premise)
        updateToolbarAndPremiseSelectorState()
    }

    override fun onPremiseSelectorPopped() {
        // Once the selector is gone, the else branch of the refresh restores the title, icons and
        // back arrow.
        updateToolbarAndPremiseSelectorState()
    }

    // ------------------------------------------------------
    // Analytics
    // ------------------------------------------------------

    override fun screenViewTrackData(): TrackData = TrackData("Submit Meter Screen", "Explore")
}
