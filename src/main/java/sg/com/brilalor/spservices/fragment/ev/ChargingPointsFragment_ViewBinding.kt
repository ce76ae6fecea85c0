/*
 * Binds a ChargingPointsFragment to the views inside a source view. The constructor looks up each
 * required view by resource id and stores it on the fragment. It also attaches debounced click
 * listeners to the three power selection layouts and to the scan button. Each selection listener
 * reads a ChargingFilter from the tapped layout's tag, hands it to the fragment's view model and
 * records it for tracking. The scan listener starts a scan and logs the tap. unbind clears
 * everything set here and throws if called a second time.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargingFilter

class ChargingPointsFragment_ViewBinding(target: ChargingPointsFragment, source: View) : Unbinder {

    /**
     * Nullable so that unbind can mark the bindings as cleared; once it is null, any later unbind
     * call fails.
     */
    var target : ChargingPointsFragment? = target

    /**
     * Views that were given click listeners, kept so unbind can remove those listeners;
     * fabScanView has no matching field on the fragment.
     */
    var view22kWSelection : View? = null
    var view43kWSelection : View? = null
    var view50kWSelection : View? = null
    var fabScanView : View? = null

    init {
        // findRequiredView throws if the id is not found under source, and the quoted text names
        // what was being bound, so binding stops at the first missing view.
        target.rootContainer = Utils.findRequiredView(source, R.id.rootContainer, "field \'rootContainer\'")
        target.downtimeMessageContainer = Utils.findRequiredView(source, R.id.containerDowntimeMessage, "field \'downtimeMessageContainer\'")
        target.textViewDowntimeMessage = Utils.findRequiredViewAsType(source, R.id.textViewDowntimeMessage, "field \'textViewDowntimeMessage\'", TextView::class.java)
        // One view serves two purposes: castView checks that it is a LinearLayout before it
        // becomes the fragment's field, and the same view then gets the click listener.
        var view = Utils.findRequiredView(source, R.id.layout22kwSelection, "field \'layout22kWSelection\' and method \'on22kWSelectionClicked\'")
        target.layout22kWSelection = Utils.castView(view, R.id.layout22kwSelection, "field \'layout22kWSelection\'", LinearLayout::class.java)
        view22kWSelection = view
        // The debouncing listener drops rapid repeat taps, so a double tap selects and tracks the
        // filter only once.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                // The tag is read at click time, so the filter used is whatever the fragment last
                // stored there; if the tag is not a ChargingFilter, including a null tag, the tap
                // does nothing.
                if(target.layout22kWSelection!!.tag is ChargingFilter) {
                    val filter = target.layout22kWSelection!!.tag as ChargingFilter
                    target.viewModel.selectChargingFilter(filter)
                    target.trackChargingFilterSelection(filter)
                }
            }
        })
        target.imageView22kW = Utils.findRequiredViewAsType(source, R.id.imageView22kwIcon, "field \'imageView22kW\'", ImageView::class.java)
        target.textView20kWPower = Utils.findRequiredViewAsType(source, R.id.textView22kwPower, "field \'textView20kWPower\'", TextView::class.java)
        target.textView20kWPrice = Utils.findRequiredViewAsType(source, R.id.textView22kwPrice, "field \'textView20kWPrice\'", TextView::class.java)
        // Same pattern as the 22 kW layout: the LinearLayout field is stored, and its tag supplies
        // the filter on each tap.
        view = Utils.findRequiredView(source, R.id.layout43kwSelection, "field \'mLayout43kWSelection\' and method \'on40kWSelectionClicked\'")
        target.mLayout43kWSelection = Utils.castView(view, R.id.layout43kwSelection, "field \'mLayout43kWSelection\'", LinearLayout::class.java)
        view43kWSelection = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                if(target.mLayout43kWSelection!!.tag is ChargingFilter) {
                    val filter = target.mLayout43kWSelection!!.tag as ChargingFilter
                    target.viewModel.selectChargingFilter(filter)
                    target.trackChargingFilterSelection(filter)
                }
            }
        })
        target.imageView43kW = Utils.findRequiredViewAsType(source, R.id.imageView43kwIcon, "field \'imageView43kW\'", ImageView::class.java)
        target.textView43kWPower = Utils.findRequiredViewAsType(source, R.id.textView43kwPower, "field \'textView43kWPower\'", TextView::class.java)
        target.textView43kWPrice = Utils.findRequiredViewAsType(source, R.id.textView43kwPrice, "field \'textView43kWPrice\'", TextView::class.java)
        // Third selection layout, handled the same way as the other two.
        view = Utils.findRequiredView(source, R.id.layout50kwSelection, "field \'layout50kWSelection\' and method \'on50kWSelectionClicked\'")
        target.layout50kWSelection = Utils.castView(view, R.id.layout50kwSelection, "field \'layout50kWSelection\'", LinearLayout::class.java)
        view50kWSelection = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                if (target.layout50kWSelection!!.tag is ChargingFilter) {
                    val filter = target.layout50kWSelection!!.tag as ChargingFilter
                    target.viewModel.selectChargingFilter(filter)
                    target.trackChargingFilterSelection(filter)
                }

            }
        })
        target.imageView50kW = Utils.findRequiredViewAsType(source, R.id.imageView50kwIcon, "field \'imageView50kW\'", ImageView::class.java)
        target.textView50kWPower = Utils.findRequiredViewAsType(source, R.id.textView50kwPower, "field \'textView50kWPower\'", TextView::class.java)
        target.textView50kWPrice = Utils.findRequiredViewAsType(source, R.id.textView50kwPrice, "field \'textView50kWPrice\'", TextView::class.java)
        target.recyclerViewChargingPoints = Utils.findRequiredViewAsType(source, R.id.recylerViewChargingPoints, "field \'recyclerViewChargingPoints\'", RecyclerView::class.java)
        target.textView22kWComingSoon = Utils.findRequiredViewAsType(source, R.id.textView22kwComingSoon, "field \'textView22kWComingSoon\'", TextView::class.java)
        target.textView43kWComingSoon = Utils.findRequiredViewAsType(source, R.id.textView43kwComingSoon, "field \'textView43kWComingSoon\'", TextView::class.java)
        target.textView50kWComingSoon = Utils.findRequiredViewAsType(source, R.id.textView50kwComingSoon, "field \'textView50kWComingSoon\'", TextView::class.java)
        target.containerFab = Utils.findRequiredView(source, R.id.containerFab, "field \'containerFab\'")
        // The scan button is looked up only so it can get its click listener; nothing is stored on
        // the fragment for it.
        view = Utils.findRequiredView(source, R.id.fabScan, "method \'onFabScanClicked\'")
        fabScanView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // The scan is started through the view model first, and then the tap is recorded
                // with a fixed screen label and button label.
                target.viewModel.startScan()
                target.viewModel.trackButtonClick("Charging Points - Quick Access", "Scan Button")
            }
        })
    }

    override fun unbind() {
        // The target is copied to a local and the field is nulled first, so a repeated unbind
        // throws "Bindings already cleared." instead of running again.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Clearing the fragment's view fields lets the view hierarchy be released while the
        // fragment itself stays alive.
        target.rootContainer = null
        target.downtimeMessageContainer = null
        target.textViewDowntimeMessage = null
        target.layout22kWSelection = null
        target.imageView22kW = null
        target.textView20kWPower = null
        target.textView20kWPrice = null
        target.mLayout43kWSelection = null
        target.imageView43kW = null
        target.textView43kWPower = null
        target.textView43kWPrice = null
        target.layout50kWSelection = null
        target.imageView50kW = null
        target.textView50kWPower = null
        target.textView50kWPrice = null
        target.recyclerViewChargingPoints = null
        target.textView22kWComingSoon = null
        target.textView43kWComingSoon = null
        target.textView50kWComingSoon = null
        target.containerFab = null
        // Each listener is detached before its reference is dropped, so a view that outlives this
        // object stops calling into the fragment.
        view22kWSelection?.setOnClickListener(null)
        view22kWSelection = null
        view43kWSelection?.setOnClickListener(null)
        view43kWSelection = null
        view50kWSelection?.setOnClickListener(null)
        view50kWSelection = null
        fabScanView?.setOnClickListener(null)
        fabScanView = null
    }
}
