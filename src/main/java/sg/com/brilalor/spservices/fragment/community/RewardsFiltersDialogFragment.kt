/*
 * Shows a dialog of checkbox filter options passed in through its arguments, with the adapter's
 * select-all row placed first. Pressing apply hands the checked options to the listener set by the
 * caller and then closes the dialog. The caller injects the listener and the analytics tracker
 * through setters after construction. Each one is optional: while it is unset, its delivery or
 * tracking is simply skipped. Check and uncheck callbacks from the adapter, received through
 * FilterItemListener, become analytics click events.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CheckBoxSelectionItem
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import databinding.RewardsFiltersDialogBinding
import adapters.FilterItemListener
import adapters.FiltersAdapter

@AndroidEntryPoint
class RewardsFiltersDialogFragment : Hilt_RewardsFiltersDialogFragment(), FilterItemListener {

    companion object {
        const val TAG = "RewardsFiltersDialogF"

        private const val ARG_OPTIONS = "arg_options_list"

        /**
         * The options are copied into an ArrayList, which the parcelable-list argument requires.
         * The default is an empty list.
         */
        fun newInstance(options: List<CheckBoxSelectionItem> = arrayListOf()) =
            RewardsFiltersDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_OPTIONS, arrayListOf<CheckBoxSelectionItem>().apply { addAll(options) })
                }
            }
    }

    private lateinit var filtersAdapter: FiltersAdapter

    private lateinit var listener: (List<CheckBoxSelectionItem>) -> Unit

    private lateinit var binding: RewardsFiltersDialogBinding

    private lateinit var analyticsTracker: TrackingHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        filtersAdapter = FiltersAdapter(this)
        // If there are no arguments or no stored list, the adapter keeps its own items and no
        // select-all row is inserted here.
        arguments?.getParcelableArrayList<CheckBoxSelectionItem>(ARG_OPTIONS)?.also {
            filtersAdapter.run {
                items.clear()
                items.addAll(it)
                // The select-all item is checked only when every option is checked
                selectAllItem.isChecked = it.all { item -> item.isChecked }
                // The select-all row goes at index 0, ahead of the options. With an empty option
                // list, all() returns true, so the row appears alone and checked.
                items.add(0, selectAllItem)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent container. The binding field is later read by onViewCreated.
        binding = RewardsFiltersDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = getString(R.string.filter_and_sort)

        // The list is only wired up when a context exists; otherwise the RecyclerView has no
        // layout manager or adapter.
        context?.also {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = filtersAdapter
            }
        }

        binding.applyButton.setOnClickListener { onApplyClicked(it) }
    }

    private fun onApplyClicked(view: View) {
        // Drops every unchecked item and any item whose text is "All Locations". For example, with
        // "All Locations" and "East" both checked, only "East" is passed on.
        val filteredList: List<CheckBoxSelectionItem> =
            filtersAdapter.items.filter { it.text != "All Locations" && it.isChecked }
        // setOnSelectedListener must be called before apply is clicked; otherwise the selection
        // is not delivered.
        if (::listener.isInitialized) listener.invoke(filteredList)
        // The dialog closes on apply even when no listener was set.
        dismiss()
    }

    override fun onChecked(item: CheckBoxSelectionItem) {
        trackFilterItemStateEvent("Select - ${item.text}")
    }

    override fun onUnchecked(item: CheckBoxSelectionItem) {
        trackFilterItemStateEvent("Unselect - ${item.text}")
    }

    /**
     * Builds a click event under the filter category with the given label. It is sent only if
     * setAnalyticsTracker was called.
     */
    private fun trackFilterItemStateEvent(label: String) {
        TrackViewInteractionData.Builder().also {
            it.setAction("Click")
            it.setCategory("GreenUP Rewards All Rewards Filter")
            it.setLabel(label)
            if (::analyticsTracker.isInitialized) analyticsTracker.trackView(it.build())
        }
    }

    override fun onStart() {
        // The screen view is sent on every start, before super.onStart, once setAnalyticsTracker
        // has been called.
        if (::analyticsTracker.isInitialized) analyticsTracker.trackSelection(TrackScreenViewData.Builder().also {
            it.setScreenName("GreenUP Rewards All Rewards Filter Screen")
            it.setContentCategory("GreenUP")
        }.build())
        super.onStart()
    }

    /**
     * Replaces any listener set earlier. Only the last one receives the selection.
     */
    fun setOnSelectedListener(onSelectedListener: (List<CheckBoxSelectionItem>) -> Unit) {
        listener = onSelectedListener
    }

    /**
     * Without this call, both the screen view in onStart and the per-item click events are
     * skipped.
     */
    fun setAnalyticsTracker(analyticsTracker: TrackingHelper) {
        this.analyticsTracker = analyticsTracker
    }
}
