/*
 * Builds the PAY tab history header: a title row and a row of three service-type filter icons,
 * both derived from a HistoryHeaderModel. The constructor inflates the header layout and resolves
 * its child views into a binding, failing during construction if any view is absent. Each setData
 * call computes a HeaderState from the model's service type and premise name. It then writes the
 * title, its chevron and its click behaviour, and rebuilds the filter icons from scratch. Taps are
 * only forwarded: the title calls the model's onShowPremises, and each icon calls onTypeChange
 * with its own type.
 */
package sg.com.brilalor.spservices.widget.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import databinding.LayoutHistoryHeaderBinding
import header.FilterItem
import header.HeaderState
import java.util.Objects
import app.payment.model.HistoryHeaderModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.ServiceType
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils.setOnClick
import app.util.DateTextUtils.truncateAtWord
import androidx.viewbinding.ViewBindings

/**
 * A history list header for displaying premise and service type on the PAY tab.
 */
class PayTabHistoryHeader(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: LayoutHistoryHeaderBinding

    init {
        // Inflated without attaching and then added explicitly, so the layout's root FrameLayout
        // becomes a single child of this ConstraintLayout and can be handed to the binding as its
        // root.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_history_header, this, false)
        addView(view)
        // Looks up every required child view; the first one missing is reported by its resource name.
        var headerBinding: LayoutHistoryHeaderBinding? = null
        var id = R.id.frameLayoutPremise
        val frameLayoutPremise = ViewBindings.findChildViewById(view, id) as FrameLayout?
        if (frameLayoutPremise != null) {
            id = R.id.guideline
            val guideline = ViewBindings.findChildViewById(view, id) as Guideline?
            if (guideline != null) {
                id = R.id.title
                val title = ViewBindings.findChildViewById(view, id) as SpTextView?
                if (title != null) {
                    id = R.id.topSpacing
                    val topSpacing: View? = ViewBindings.findChildViewById(view, id)
                    if (topSpacing != null) {
                        id = R.id.viewFilter
                        val viewFilter = ViewBindings.findChildViewById(view, id) as LinearLayout?
                        if (viewFilter != null) {
                            headerBinding = LayoutHistoryHeaderBinding(
                                    view as FrameLayout, frameLayoutPremise, guideline, title, topSpacing, viewFilter)
                        }
                    }
                }
            }
        }
        // A missing view throws while the header is being constructed, so the layout must define
        // every ID looked up above.
        binding = headerBinding
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setData(model: HistoryHeaderModel) {
        val serviceType = model.type
        val premiseName = model.premiseName
        // EV and MGC always show a fixed service label, even when a premise name is present.
        // Otherwise the premise name is used, with the select-premise prompt when the name is null
        // or empty. Example: UTILITIES with premise "Block 5" gives "Block 5"; UTILITIES with an
        // empty name gives the prompt.
        val title = when {
            serviceType == ServiceType.EV -> context.getString(R.string.ev_charging)
            serviceType == ServiceType.MGC -> context.getString(R.string.mgc)
            premiseName.isNullOrEmpty() -> context.getString(R.string.landing_select_premise)
            else -> premiseName
        }
        // Only a UTILITIES header with a non-empty premise name is expandable. This flag drives
        // the chevron, the content description and whether a title tap does anything.
        val isExpanded = serviceType == ServiceType.UTILITIES && !premiseName.isNullOrEmpty()
        // The three filters are always listed in the order UTILITIES, EV, MGC, and only the one
        // matching the model's type is marked selected. If the type is none of these, no filter is
        // selected.
        val headerState = HeaderState(
                title = title,
                isExpanded = isExpanded,
                filters = listOf(
                        FilterItem(
                                inactiveIconRes = R.drawable.ic_utilities_inactive,
                                activeIconRes = R.drawable.ic_utilities_active,
                                isSelected = serviceType == ServiceType.UTILITIES,
                                type = ServiceType.UTILITIES,
                                labelRes = R.string.accessibility_utilities
                        ),
                        FilterItem(
                                inactiveIconRes = R.drawable.ic_ev_inactive,
                                activeIconRes = R.drawable.ic_ev_active,
                                isSelected = serviceType == ServiceType.EV,
                                type = ServiceType.EV,
                                labelRes = R.string.accessibility_ev
                        ),
                        FilterItem(
                                inactiveIconRes = R.drawable.ic_mgc_inactive,
                                activeIconRes = R.drawable.ic_mgc_active,
                                isSelected = serviceType == ServiceType.MGC,
                                type = ServiceType.MGC,
                                labelRes = R.string.accessibility_mgc
                        )
                ))

        // Only the UTILITIES title, which may be a free-form premise name, goes through
        // truncateAtWord with a limit of 22; the fixed EV and MGC labels are shown unchanged.
        binding.title.text =
                if (model.type == ServiceType.UTILITIES) {
                    truncateAtWord(headerState.title, 22)
                } else {
                    headerState.title
                }
        if (headerState.isExpanded) {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(context, R.drawable.ic_chevron_down_16_px), null)
            binding.title.contentDescription = context.getString(R.string.accessibility_premises_collapse)
        } else {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.title.contentDescription = context.getString(R.string.accessibility_premises_expand)
        }
        // The listener is replaced on every setData call and captures that call's HeaderState and
        // model, so a tap acts on the most recently bound data. When the header is not expanded,
        // the tap is ignored.
        binding.title.setOnClick {
            if (headerState.isExpanded) {
                model.onShowPremises()
            }
        }

        // Clearing first keeps repeated setData calls from stacking icons, so the row ends up with
        // exactly three.
        binding.viewFilter.removeAllViews()
        headerState.filters.forEach { filter ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_filter_image, this, false)
            Objects.requireNonNull(view, "rootView")
            // The item layout's root must be an ImageView, or this cast throws.
            val imageView = view as ImageView
            // The selected filter shows its active drawable and the others their inactive one. The
            // label string also serves as the icon's accessibility description.
            imageView.setImageResource(if (filter.isSelected) filter.activeIconRes else filter.inactiveIconRes)
            imageView.setOnClick {
                model.onTypeChange.invoke(filter.type)
            }
            imageView.contentDescription = context.getString(filter.labelRes)
            binding.viewFilter.addView(imageView)
        }
    }
}
