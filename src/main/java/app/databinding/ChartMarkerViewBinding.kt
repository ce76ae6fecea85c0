/*
 * Holds the views of a chart marker that has a close button. Whoever builds the binding supplies
 * the views, and each is exposed as a @JvmField so Java code reads it as a plain field. The class
 * does no lookup or inflation of its own.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import sg.com.brilalor.spservices.widget.SpTextView

/** Views of layout_dismissive_chart_marker (the marker with a close button), bound on the marker view. */
class ChartMarkerViewBinding(
    private val rootView: RelativeLayout,
    @JvmField val barrier: Barrier,
    @JvmField val closeButton: ImageView,
    @JvmField val rootConstraint: RelativeLayout,
    @JvmField val ctlMarker: ConstraintLayout,
    @JvmField val groupEfficient: Group,
    @JvmField val groupNeighbourAvg: Group,
    @JvmField val indicatorConsumption: ImageView,
    @JvmField val indicatorEfficient: ImageView,
    @JvmField val indicatorNeighbourAvg: ImageView,
    @JvmField val textMarkerTitle: SpTextView,
    @JvmField val unitConsumption: SpTextView,
    @JvmField val unitEfficient: SpTextView,
    @JvmField val unitNeighbourAvg: SpTextView,
    @JvmField val valueConsumption: SpTextView,
    @JvmField val valueEfficient: SpTextView,
    @JvmField val valueNeighbourAvg: SpTextView,
    @JvmField val viewAnchor: ImageView
) : ViewBinding {
    /**
     * Returns the privately kept rootView. rootConstraint is a separate field and can be a
     * different RelativeLayout.
     */
    override fun getRoot(): View = rootView
}
