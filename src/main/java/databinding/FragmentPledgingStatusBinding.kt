/*
 * Binds the pledge status screen and the two layouts included in it: one for a smart-meter premise
 * and one for a premise without. bind on the outer binding looks up every top-level view with
 * required, then hands the roots of the two included layouts to their own bind functions, which
 * search only beneath those roots. required is shared by all three; it returns the found view or
 * throws naming the missing id, so a built binding holds every view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R

/** View binding of fragment_pledging_status (the pledge status screen) and its two included layouts. */
class FragmentPledgingStatusBinding(
    private val rootView: ScrollView,
    @JvmField val textViewPremiseAddress: TextView,
    @JvmField val imageViewInfo: ImageView,
    @JvmField val textViewPeriodTitle: TextView,
    @JvmField val textViewPeriod: TextView,
    @JvmField val textViewLastUpdated: TextView,
    @JvmField val amiLayout: LayoutPledgeAmiBinding,
    @JvmField val nonAmiLayout: LayoutPledgeNonAmiBinding,
    @JvmField val textViewLearnMore: TextView,
    @JvmField val textViewLearnMoreCo2: TextView,
    @JvmField val buttonShareThis: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPledgingStatusBinding {
            val root = inflater.inflate(R.layout.fragment_pledging_status, parent, false)
            // The safe call means a null parent skips attaching even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments are evaluated top to bottom, so the first missing view in this order, from
         * textViewPremiseAddress down to buttonShareThis, is the one reported. A root that is not
         * a ScrollView fails the cast before any lookup.
         */
        @JvmStatic
        fun bind(root: View): FragmentPledgingStatusBinding = FragmentPledgingStatusBinding(
            root as ScrollView,
            required(root, R.id.textViewPremiseAddress),
            required(root, R.id.imageViewInfo),
            required(root, R.id.textViewPeriodTitle),
            required(root, R.id.textViewPeriod),
            required(root, R.id.textViewLastUpdated),
            LayoutPledgeAmiBinding.bind(required(root, R.id.amiLayout)),
            LayoutPledgeNonAmiBinding.bind(required(root, R.id.nonAmiLayout)),
            required(root, R.id.textViewLearnMore),
            required(root, R.id.textViewLearnMoreCo2),
            required(root, R.id.buttonShareThis)
        )

        internal fun <T : View> required(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}

/** View binding of layout_pledge_ami: the forecast against the pledge target of a smart-meter premise. */
class LayoutPledgeAmiBinding(
    @JvmField val amiConstraintLayout: ConstraintLayout,
    @JvmField val groupPledgeDetails: Group,
    @JvmField val textViewCurrentConsumption: TextView,
    @JvmField val textViewCurrentConsumptionUnit: TextView,
    @JvmField val textViewTargetConsumption: TextView,
    @JvmField val textViewDiff: TextView,
    @JvmField val consumptionProgress: ProgressBar,
    @JvmField val textViewProgressThreshold: TextView,
    @JvmField val viewAnchor: View,
    @JvmField val textViewMarkerLabel: TextView,
    @JvmField val textViewMarkerUsage: TextView,
    @JvmField val textViewMarkerUsageUnit: TextView,
    @JvmField val textViewTip1: TextView,
    @JvmField val textViewTip2: TextView
) : ViewBinding {
    /**
     * Returns the amiConstraintLayout field, which is the included layout's root itself, also
     * exposed for direct use.
     */
    override fun getRoot(): View = amiConstraintLayout

    companion object {
        @JvmStatic
        fun bind(root: View): LayoutPledgeAmiBinding {
            // Local shorthand that captures root, so every lookup below searches only under the
            // smart-meter layout.
            fun <T : View> v(id: Int): T = FragmentPledgingStatusBinding.required(root, id)
            // The included root must be a ConstraintLayout; the thirteen children are looked up
            // left to right, and the first missing one is reported.
            return LayoutPledgeAmiBinding(
                root as ConstraintLayout, v(R.id.groupPledgeDetails), v(R.id.textViewCurrentConsumption),
                v(R.id.textViewCurrentConsumptionUnit), v(R.id.textViewTargetConsumption), v(R.id.textViewDiff),
                v(R.id.consumptionProgress), v(R.id.textViewProgressThreshold), v(R.id.viewAnchor),
                v(R.id.textViewMarkerLabel), v(R.id.textViewMarkerUsage), v(R.id.textViewMarkerUsageUnit),
                v(R.id.textViewTip1), v(R.id.textViewTip2)
            )
        }
    }
}

/** View binding of layout_pledge_non_ami: the pledge target and tips of a premise without a smart meter. */
class LayoutPledgeNonAmiBinding(
    private val rootView: LinearLayout,
    @JvmField val textViewNonAmiTargetConsumption: TextView,
    @JvmField val textViewNonAmiPledgeTipsTitle: TextView,
    @JvmField val recyclerViewNonAmiDisplayTips: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The included root must be a LinearLayout, and its three children are found under it with
         * the shared required, so a missing one throws with its id name.
         */
        @JvmStatic
        fun bind(root: View): LayoutPledgeNonAmiBinding = LayoutPledgeNonAmiBinding(
            root as LinearLayout,
            FragmentPledgingStatusBinding.required(root, R.id.textViewNonAmiTargetConsumption),
            FragmentPledgingStatusBinding.required(root, R.id.textViewNonAmiPledgeTipsTitle),
            FragmentPledgingStatusBinding.required(root, R.id.recyclerViewNonAmiDisplayTips)
        )
    }
}
