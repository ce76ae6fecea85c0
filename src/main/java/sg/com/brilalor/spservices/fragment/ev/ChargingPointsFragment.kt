/*
 * Shows electric-vehicle charging points as a list under three power filter buttons (22, 43 and 50
 * kW), with a downtime banner and a Help menu item. After the view model is ready,
 * onViewModelInitialized subscribes to its LiveData: filterTags attaches a ChargingFilter to each
 * button, filterSelections styles the buttons, and chargingPoints refills the adapter. Tapping a
 * row calls onItemSelected, which opens ChargingPointInfoFragment with this fragment as target.
 * The dialog's button choice returns through onActivityResult as "info", "direction" or "scan",
 * which leads to a details screen, an external map intent or a scan. The companion helpers take
 * the fragment as a parameter and touch its ButterKnife-bound views, so they work only after
 * onCreateView has bound them.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import k2.a.g.b1
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.adapter.ChargingPointsAdapter
import sg.com.brilalor.spservices.core.livedata.FunctionObserver
import sg.com.brilalor.spservices.core.navigation.OpenWebPageAction
import sg.com.brilalor.spservices.core.navigation.WebPageOptions
import sg.com.brilalor.spservices.fragment.ButterKnifeHandleBaseFragment
import sg.com.brilalor.spservices.model.ev.ChargingFilter
import sg.com.brilalor.spservices.model.ev.ChargingPoint
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.util.text.StringUtils
import sg.com.brilalor.spservices.viewmodel.ChargingPointsViewModel
import sg.com.brilalor.spservices.widget.ListDividerItemDecoration
import java.util.HashMap

/**
 * Implements the adapter's listener, so a tapped row calls back into onItemSelected below.
 */
class ChargingPointsFragment : ButterKnifeHandleBaseFragment(),
        ChargingPointsAdapter.ChargingPointSelectedListener {

    // Shared with the hosting activity's ViewModel store.
    override val viewModel: ChargingPointsViewModel by activityViewModels { viewModelFactory }
    /**
     * Null until the first chargingPoints emission, then created once and reused for every later
     * list.
     */
    private var chargingPointsAdapter: ChargingPointsAdapter? = null

    /**
     * All views below are filled by ButterKnife.bind in onCreateView; as lateinit fields they
     * throw if read before binding or by code running without a bound view.
     */
    @BindView(R.id.rootContainer) lateinit var rootContainer: View
    /**
     * The three selection layouts act as filter buttons; bindFilterTags stores the matching
     * ChargingFilter in each one's tag.
     */
    @BindView(R.id.layout22kWSelection) lateinit var layout22kWSelection: LinearLayout
    @BindView(R.id.layout50kWSelection) lateinit var layout50kWSelection: LinearLayout
    @BindView(R.id.mLayout43kWSelection) lateinit var mLayout43kWSelection: LinearLayout
    @BindView(R.id.recyclerViewChargingPoints) lateinit var recyclerViewChargingPoints: RecyclerView
    @BindView(R.id.downtimeMessageContainer) lateinit var downtimeMessageContainer: View
    @BindView(R.id.textViewDowntimeMessage) lateinit var textViewDowntimeMessage: TextView
    @BindView(R.id.containerFab) lateinit var containerFab: View
    /**
     * Each button has an icon, a "coming soon" label and power and price texts, restyled by
     * updateFilterButtonState and filled by updateFilterDisplay.
     */
    @BindView(R.id.imageView22kW) lateinit var imageView22kW: ImageView
    @BindView(R.id.textView22kWComingSoon) lateinit var textView22kWComingSoon: TextView
    @BindView(R.id.textView20kWPower) lateinit var textView20kWPower: TextView
    @BindView(R.id.textView20kWPrice) lateinit var textView20kWPrice: TextView
    @BindView(R.id.imageView50kW) lateinit var imageView50kW: ImageView
    @BindView(R.id.textView50kWComingSoon) lateinit var textView50kWComingSoon: TextView
    @BindView(R.id.textView50kWPower) lateinit var textView50kWPower: TextView
    @BindView(R.id.textView50kWPrice) lateinit var textView50kWPrice: TextView
    @BindView(R.id.imageView43kW) lateinit var imageView43kW: ImageView
    @BindView(R.id.textView43kWComingSoon) lateinit var textView43kWComingSoon: TextView
    @BindView(R.id.textView43kWPower) lateinit var textView43kWPower: TextView
    @BindView(R.id.textView43kWPrice) lateinit var textView43kWPrice: TextView

    override val containerLayoutId: Int = R.layout.fragment_charging_points

    /**
     * Configures the list once: fixed size, vertical linear layout, nested scrolling off, and a
     * divider drawn between rows.
     */
    override fun doBindings() {
        setTitle(R.string.title_charging_points)
        recyclerViewChargingPoints.setHasFixedSize(true)
        recyclerViewChargingPoints.layoutManager = LinearLayoutManager(context)
        recyclerViewChargingPoints.isNestedScrollingEnabled = false
        recyclerViewChargingPoints.addItemDecoration(ListDividerItemDecoration(resources.getDrawable(R.drawable.list_item_divider), true, true))
    }

    /**
     * Handles two request codes: the info dialog's result, and REQUEST_CODE_AUTHORIZE, which only
     * resumes the session helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code ChargingPointInfoFragment reports back with, set through setTargetFragment in
        // onItemSelected.
        if (requestCode == RESULT_CODE_INFO_DIRECTION) {
            if (resultCode == Activity.RESULT_OK) {
                // display ChargingPointInfo dialog result
                val buttonTag = data?.extras?.getString("button", "")
                if (buttonTag == "info") {
                    if (data?.extras != null) {
                        viewModel.trackEvent("EV - Charging Points Expand", "Info Button")
                        // Passed on as is, so a missing extra reaches the details fragment as a
                        // null locationId argument.
                        val locationId = data.getStringExtra("locationId")
                        val fragment = ChargingLocationDetailsFragment()
                        val bundle = Bundle()
                        bundle.putString("locationId", locationId)
                        fragment.arguments = bundle
                        navigateTo(fragment)
                    }
                } else if (buttonTag == "direction") {
                    if (data?.extras != null) {
                        val lat = data.getStringExtra("latitude")
                        val lng = data.getStringExtra("longitude")
                        val label = data.getStringExtra("addressName")
                        // Fills the navigation URI format with latitude, longitude and the label;
                        // Uri.encode escapes the label, e.g. "Blk 1 Road" becomes
                        // "Blk%201%20Road", so spaces or reserved characters can't split the URI.
                        val uri = getString(R.string.charging_point_navigation_address,
                                lat,
                                lng,
                                Uri.encode(label))
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        context?.run {
                            // If no installed app can handle the view intent, nothing starts and
                            // no direction event is tracked.
                            if (intent.resolveActivity(
                                            requireContext().packageManager) != null) {
                                viewModel.trackEvent("EV - Charging Points Expand", "Direction Button")
                                startActivity(intent)
                            }
                        }
                    }
                } else if (buttonTag == "scan") {
                    // Unlike the other two buttons, scan reads no extras from the result.
                    viewModel.trackEvent("EV - Charging Points Expand", "Scan To Charge Button")
                    viewModel.onScanClicked()
                }
            }
        } else if (requestCode == REQUEST_CODE_AUTHORIZE) {
            // Any result other than OK leaves the session helper as it is.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.sessionState.helper.resume()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required, or onCreateOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the Help item in code with id MENU_RES_ID_HELP (1), shown in the action bar when
        // there is room.
        menu.add(Menu.NONE, MENU_RES_ID_HELP, Menu.NONE,
                getString(R.string.action_help)).run { setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_charging_points, container, false)
        // Stores the unbinder in the base class property; views are bound to this fragment's
        // fields here, before onViewModelInitialized uses them.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_RES_ID_HELP -> {
                viewModel.let {
                    // The FAQ URL comes from remote config, so it can change without a new build.
                    val url = it.remoteConfig.getConfig().getString("urls_faq_eva_about_electric_vehicle")
                    // Navigates only when the b1.h check on the URL passes; otherwise the menu
                    // item does nothing but track.
                    if (b1.h(url)) {
                        val extras = HashMap<String, String>()
                        // Passes the resource id itself as decimal text, not the resolved title
                        // string.
                        extras["sg.com.brilalor.spservices.TitleId"] = R.string.title_activity_ev_help_about_ev.toString()
                        it.navigate(OpenWebPageAction(url,
                                WebPageOptions(0, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null)))
                    }
                }
                // Tracked on every tap, whether or not navigation happened.
                viewModel.trackEvent("Charging Points Help", "Help Button")
                // Returning true marks the item as handled so it is not passed on.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each map entry restyles one filter button; a null map is skipped.
        viewModel.filterSelections.observe(viewLifecycleOwner, Observer { filterSelections ->
            filterSelections?.forEach { (key, value) -> updateFilterButtonState(this, key, value)}
        })
        // Starts filter loading in the view model; this fragment sees results only through its
        // observers.
        viewModel.loadFilters()

        // On each list emission: maybe shows tooltips, creates the adapter once, reattaches it,
        // then replaces its whole list and redraws every row.
        viewModel.chargingPoints.observe(viewLifecycleOwner, FunctionObserver { chargingPoints ->
            showTooltips(this)
            if (chargingPointsAdapter == null) {
                chargingPointsAdapter = ChargingPointsAdapter(this)
            }
            recyclerViewChargingPoints.adapter = chargingPointsAdapter
            chargingPointsAdapter?.run {
                this.chargingPoints.clear()
                this.chargingPoints.addAll(chargingPoints)
                notifyDataSetChanged()
            }
        })

        // Tags the filter buttons and fills their power and price texts; buttons with no filter
        // become disabled "coming soon" buttons.
        viewModel.filterTags.observe(viewLifecycleOwner, FunctionObserver { filterTags ->
            bindFilterTags(this, filterTags)
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, getDefaultErrorHandler())

        // With a logged-in user the message is requested with true plus the user's two scope
        // flags; with no user, or if that call returns null, it falls back to (false, false,
        // false).
        viewModel.let { vm ->
            vm.userState.get().value?.let { user ->
                vm.remoteConfig.getDowntimeMessage(
                        true,
                        user.hasUportalScope(),
                        user.hasEvaScope()
                )
            } ?: vm.remoteConfig.getDowntimeMessage(false, false, false)
        }.let { downtimeMessage ->
            if (!StringUtils.isEmpty(downtimeMessage)) {
                // A non-empty message shows the banner; empty or null hides it completely (GONE),
                // so it takes no space.
                downtimeMessageContainer.visibility = View.VISIBLE
                textViewDowntimeMessage.text = downtimeMessage
            } else {
                downtimeMessageContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the charging point expand dialog fragment.
     */
    override fun onItemSelected(chargingPoint: ChargingPoint?) {
        // Does nothing while the fragment is not attached to an activity.
        activity?.let {
            val evaUserType = viewModel.getEvaUserType()
            val fragment = ChargingPointInfoFragment()
            // A null charging point still opens the dialog, with an empty argument bundle.
            fragment.arguments = Bundle().also {
                if (chargingPoint != null) {
                    // Counts are passed as strings, like every other argument here.
                    it.putString("available", chargingPoint.available.toString())
                    it.putString("total", chargingPoint.total.toString())
                    it.putString("street", chargingPoint.address?.street)
                    it.putString("postalCode", chargingPoint.address?.postalCode)
                    it.putString("power", chargingPoint.powerType)
                    it.putString("kwh", chargingPoint.kwh)
                    it.putString("price", chargingPoint.tariffPrice)
                    it.putString("latitude", chargingPoint.coordinates?.latitude)
                    it.putString("longitude", chargingPoint.coordinates?.longitude)
                    // Falls back to the street when the name is empty; the dialog returns this
                    // label for the directions URI.
                    it.putString("addressName",
                            if (!StringUtils.isEmpty(chargingPoint.address?.name)) {
                                chargingPoint.address?.name
                            } else {
                                chargingPoint.address?.street
                            })
                    it.putString("locationId", chargingPoint.locationId)
                    // The driver type is added only when non-empty, so the dialog sees a missing
                    // key rather than "".
                    if (!StringUtils.isEmpty(evaUserType)) {
                        it.putString("driverType", evaUserType)
                    }
                    it.putString("groupName", chargingPoint.groupName)
                }
            }
            // Routes the dialog's result to onActivityResult under RESULT_CODE_INFO_DIRECTION.
            fragment.setTargetFragment(this, RESULT_CODE_INFO_DIRECTION)
            fragment.show(requireActivity().supportFragmentManager, "")
            val trackedName = if (!StringUtils.isEmpty(chargingPoint?.address?.name)) {
                chargingPoint?.address?.name
            } else {
                chargingPoint?.address?.street
            }
            // Name "Orchard", powerType "AC" and kwh "22" are tracked as "Orchard - AC 22kW".
            viewModel.trackEvent("Select Locations",
                    "$trackedName - ${chargingPoint?.powerType} ${chargingPoint?.kwh}kW")
        }
    }

    /**
     * Tracks the current selection state of a [ChargingFilter].
     * @param filter - The [ChargingFilter] whose selection is tracked.
     */
    fun trackChargingFilterSelection(filter: ChargingFilter) {
        // Does nothing while the selection map is null; a filter missing from the map counts as
        // unselected.
        viewModel.filterSelections.value?.let {
            val isSelected = it[filter] ?: false
            // A selected DC 50 filter is tracked as "Select - DC 50kW".
            viewModel.trackEvent("Charging Points Filter", if (isSelected) {
                "Select"
            } else {
                "Unselect"
            } + " - ${filter.powerType} ${filter.kwh}kW")
        }
    }

    /**
     * The price text changes only when a price exists and its view is given; otherwise the
     * previous text stays.
     */
    fun updateFilterDisplay(textViewPower: TextView?, textViewPrice: TextView?, filter: ChargingFilter?) {
        if (!StringUtils.isEmpty(filter?.tariffPrice) && textViewPrice != null) {
            textViewPrice.text = getString(R.string.charging_price_format, filter?.tariffPrice)
        }
        // Power text is always rewritten, e.g. powerType "DC" and kwh "50" filled into the speed
        // format.
        textViewPower?.text = getString(R.string.charging_speed_format, filter?.powerType, filter?.kwh)
    }

    /**
     * The screen view carries the EVA user type as an extra value.
     */
    override fun screenViewTrackData(): TrackData =
            TrackData.Builder("EV - Charging Points Screen", "Electric Vehicle")
                    .setExtraValues("eva_user", viewModel.getEvaUserType())
                    .build()

    private companion object {
        private const val MENU_RES_ID_HELP = 1
        // Request code for the ChargingPointInfoFragment result, checked in onActivityResult.
        private const val RESULT_CODE_INFO_DIRECTION = 100
        // Request code whose OK result resumes the session helper.
        private const val REQUEST_CODE_AUTHORIZE = 200

        // Checks the 22, 43 and 50 kW predicates in that order and styles only the first button
        // that matches; a filter matching none changes nothing.
        private fun updateFilterButtonState(fragment: ChargingPointsFragment, filter: ChargingFilter, isSelected: Boolean) {
            val res = fragment.resources
            when {
                fragment.viewModel.isTwentyTwoKw(filter) -> fragment.apply {
                    layout22kWSelection.isSelected = isSelected
                    // The 22 and 43 kW buttons share the type 2 icons; the 50 kW button uses the
                    // combo 2 icons.
                    imageView22kW.setImageDrawable(if (isSelected) {
                        res.getDrawable(R.drawable.ic_type_2_btn_active)
                    } else {
                        res.getDrawable(R.drawable.ic_type_2_btn_inactive)
                    })
                    // Selected texts use colorButtonEnabled and unselected texts use pepper, for
                    // both power and price.
                    textView20kWPower.setTextColor(if (isSelected) {
                        res.getColor(R.color.colorButtonEnabled)
                    } else {
                        res.getColor(R.color.pepper)
                    })
                    textView20kWPrice.setTextColor(if (isSelected) {
                        res.getColor(R.color.colorButtonEnabled)
                    } else {
                        res.getColor(R.color.pepper)
                    })
                }
                fragment.viewModel.isFortyThreeKw(filter) -> fragment.apply {
                    mLayout43kWSelection.isSelected = isSelected
                    imageView43kW.setImageDrawable(if (isSelected) {
                        res.getDrawable(R.drawable.ic_type_2_btn_active)
                    } else {
                        res.getDrawable(R.drawable.ic_type_2_btn_inactive)
                    })
                    textView43kWPower.setTextColor(if (isSelected) {
                        res.getColor(R.color.colorButtonEnabled)
                    } else {
                        res.getColor(R.color.pepper)
                    })
                    textView43kWPrice.setTextColor(if (isSelected) {
                        res.getColor(R.color.colorButtonEnabled)
                    } else {
                        res.getColor(R.color.pepper)
                    })
                }
                fragment.viewModel.isFiftyKw(filter) -> fragment.apply {
                    layout50kWSelection.isSelected = isSelected
                    imageView50kW.setImageDrawable(if (isSelected) {
                        res.getDrawable(R.drawable.ic_combo_2_active)
                    } else {
                        res.getDrawable(R.drawable.ic_combo_2_inactive)
                    })
                    textView50kWPower.setTextColor(if (isSelected) {
                        res.getColor(R.color.colorButtonEnabled)
                    } else {
                        res.getColor(R.color.pepper)
                    })
                    textView50kWPrice.setTextColor(if (isSelected) {
                        res.getColor(R.color.colorButtonEnabled)
                    } else {
                        res.getColor(R.color.pepper)
                    })
                }
            }
        }

        // Runs on every filterTags emission; if two filters match the same class, the later one's
        // tag wins.
        private fun bindFilterTags(fragment: ChargingPointsFragment, filterTags: List<ChargingFilter>) {
            for (filter in filterTags) {
                when {
                    // Tags are only ever set here, never cleared, so a button keeps its last
                    // filter if a later list lacks that class.
                    fragment.viewModel.isTwentyTwoKw(filter) -> fragment.layout22kWSelection.tag = filter
                    fragment.viewModel.isFortyThreeKw(filter) -> fragment.mLayout43kWSelection.tag = filter
                    fragment.viewModel.isFiftyKw(filter) -> fragment.layout50kWSelection.tag = filter
                }
            }

            when {
                fragment.layout22kWSelection.tag != null -> {
                    fragment.updateFilterDisplay(fragment.textView20kWPower,
                            fragment.textView20kWPrice,
                            fragment.layout22kWSelection.tag as? ChargingFilter)
                }
                else -> {
                    // With no filter tagged, shows placeholder power text; its empty price leaves
                    // the price text as it was.
                    fragment.updateFilterDisplay(fragment.textView20kWPower,
                            fragment.textView20kWPrice,
                            ChargingFilter("AC", "22", ""))
                    // The missing filter's button is disabled and labelled coming soon.
                    fragment.layout22kWSelection.isEnabled = false
                    fragment.textView22kWComingSoon.visibility = View.VISIBLE
                }
            }
            // Each button is made visible whether it holds a filter or a placeholder.
            fragment.layout22kWSelection.visibility = View.VISIBLE

            when {
                fragment.mLayout43kWSelection.tag != null -> {
                    fragment.updateFilterDisplay(fragment.textView43kWPower,
                            fragment.textView43kWPrice,
                            fragment.mLayout43kWSelection.tag as? ChargingFilter)
                }
                else -> {
                    fragment.updateFilterDisplay(fragment.textView43kWPower,
                            fragment.textView43kWPrice,
                            ChargingFilter("AC", "43", ""))
                    // Same placeholder handling for the 43 kW button.
                    fragment.mLayout43kWSelection.isEnabled = false
                    fragment.textView43kWComingSoon.visibility = View.VISIBLE
                }
            }
            fragment.mLayout43kWSelection.visibility = View.VISIBLE

            when {
                fragment.layout50kWSelection.tag != null -> {
                    fragment.updateFilterDisplay(fragment.textView50kWPower,
                            fragment.textView50kWPrice,
                            fragment.layout50kWSelection.tag as? ChargingFilter)
                }
                else -> {
                    fragment.updateFilterDisplay(fragment.textView50kWPower,
                            fragment.textView50kWPrice,
                            ChargingFilter("DC", "50", ""))
                    // Same placeholder handling for the 50 kW button, with "DC" as power type.
                    fragment.layout50kWSelection.isEnabled = false
                    fragment.textView50kWComingSoon.visibility = View.VISIBLE
                }
            }
            fragment.layout50kWSelection.visibility = View.VISIBLE
        }

        /**
         * Displays the tooltips associated with the views in this fragment.
         */
        private fun showTooltips(fragment: ChargingPointsFragment) {
            // Only when tooltips were not shown before and the fragment has a context; the
            // listener runs before the list's next draw, once its rows are laid out.
            if (!fragment.viewModel.sessionState.helper.isTooltipShown() && fragment.context != null) {
                fragment.recyclerViewChargingPoints.viewTreeObserver?.addOnPreDrawListener(ChargingPointsPreDrawListener(fragment))
            }
        }
    }
}
