/*
 * Fills a table of servicing point balances from the activity-scoped appointment view model. When
 * the view model is ready, it reads the current servicing balances once, clears the table, adds a
 * header row and then adds one row per balance. Each row has the points and the start and end
 * dates reformatted for display. It also reports the screen-view analytics for this screen.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentTengahServicingBalanceBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel
import app.util.DateTextUtils

/**
 * Screen to show the Tengah Servicing Balance
 */
@AndroidEntryPoint
class TengahServicingBalanceFragment : Hilt_TengahServicingBalanceFragment<FragmentTengahServicingBalanceBinding>() {

    /**
     * Activity scope means this instance is shared with the other fragments of the same activity,
     * so the balances must already be loaded there.
     */
    override val viewModel: TengahAppointmentViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTengahServicingBalanceBinding =
            { inflater, container, _ -> FragmentTengahServicingBalanceBinding.inflate(inflater, container, false) }

    private fun addServicingTableHeader() {
        val inflater = layoutInflater
        // Inflated with attachToRoot false so that the TableRow cast works, then added explicitly
        // on the next line.
        val tableHeader = inflater.inflate(
                R.layout.item_service_balance_header,
                binding.servicingPointsTableLayout,
                false) as TableRow
        binding.servicingPointsTableLayout.addView(tableHeader)
        tableHeader.apply {
            // The header reuses the same view ids as the data rows. The !! throws if the layout
            // lacks any of them.
            findViewById<TextView>(R.id.leftHeaderTextView)!!.setText(R.string.points)
            findViewById<TextView>(R.id.middleHeaderTextView)!!.setText(R.string.valid_from_date)
            findViewById<TextView>(R.id.rightHeaderTextView)!!.setText(R.string.valid_to_date)
        }
    }

    private fun addServicingTableRow(points: String, fromDate: String, toDate: String) {
        val inflater = layoutInflater
        // Each call appends at the end of the table, so rows show in call order after the header.
        val tableRow = inflater.inflate(
                R.layout.item_service_balance_row,
                binding.servicingPointsTableLayout,
                false
        ) as TableRow
        binding.servicingPointsTableLayout.addView(tableRow)
        tableRow.apply {
            findViewById<TextView>(R.id.leftHeaderTextView)!!.text = points
            findViewById<TextView>(R.id.middleHeaderTextView)!!.text = fromDate
            findViewById<TextView>(R.id.rightHeaderTextView)!!.text = toDate
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // This is a one-time read of the current value, not an observer, so later changes are not
        // shown until this runs again.
        val servicingBalances = viewModel.servicingBalances.value

        // A null value or null content leaves the table untouched. An empty list leaves only the
        // header.
        servicingBalances?.content?.let { balances ->
            binding.servicingPointsTableLayout.removeAllViews()
            addServicingTableHeader()
            for (balance in balances) {
                val balanceStr = balance.balance.toString()
                // Turns UTC ISO timestamps with a literal Z suffix into a day, short month name
                // and four-digit year.
                val fromDate = DateTextUtils.reformatUtcString(
                        balance.startDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy"
                )
                val toDate = DateTextUtils.reformatUtcString(
                        balance.endDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy"
                )
                addServicingTableRow(balanceStr, fromDate, toDate)
            }
        }
    }

    /**
     * Screen name and category sent for the screen-view event.
     */
    override fun screenViewTrackData(): TrackData =
            TrackScreenViewHelper.buildScreenView("MyTengah Servicing Servicing Balance Screen", "MyTengah")

    companion object {

        /**
         * Creates an instance of the Tengah Servicing Balance Fragment
         */
        fun newInstance(): TengahServicingBalanceFragment = TengahServicingBalanceFragment()
    }
}
