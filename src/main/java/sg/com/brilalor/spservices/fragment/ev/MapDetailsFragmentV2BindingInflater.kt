/*
 * Builds a FragmentMapDetailsBinding by inflating the map details layout and resolving each child
 * view by id. The root must be a ConstraintLayout. The views are passed positionally, so their
 * order must match the binding constructor's parameters. A missing child fails at once, with its
 * resource name.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FragmentMapDetailsBinding
import helpers.ViewBindingHelper
import sg.com.brilalor.spservices.R

/** Inflate from `R.layout.fragment_map_details`. */
internal object MapDetailsFragmentV2BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMapDetailsBinding> {
  override operator fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentMapDetailsBinding {
    // Passing false keeps the view detached from container, while container still supplies its
    // layout parameters; attachToParent is not consulted.
    val root = inflater.inflate(R.layout.fragment_map_details, container, false)
    // The root cast throws ClassCastException if the layout root is not a ConstraintLayout; each
    // requiredView infers its type from the matching constructor parameter.
    return FragmentMapDetailsBinding(
      root as ConstraintLayout,
      requiredView(root, R.id.buttonDirections),
      requiredView(root, R.id.buttonScanQRCode),
      requiredView(root, R.id.cardView),
      requiredView(root, R.id.divider),
      requiredView(root, R.id.dividerBottom),
      requiredView(root, R.id.evMapView),
      requiredView(root, R.id.imageViewBackButton),
      requiredView(root, R.id.imageViewClearLocation),
      requiredView(root, R.id.imageViewLocation),
      requiredView(root, R.id.recyclerViewConnector),
      requiredView(root, R.id.showMoreLess),
      requiredView(root, R.id.textViewAddress),
      requiredView(root, R.id.textViewAddressName),
      requiredView(root, R.id.textViewDetails),
      requiredView(root, R.id.textViewFilter),
      requiredView(root, R.id.textViewSearchLocation),
      requiredView(root, R.id.textViewViewFav),
      requiredView(root, R.id.toggleButtonFavourite),
      requiredView(root, R.id.topPadding),
      requiredView(root, R.id.topPaddingView)
    )
  }

  // Looks up a child view by id and fails with the resource name when it is missing.
  private fun <T : View> requiredView(root: View, id: Int): T {
    val view: View? = ViewBindingHelper.findChildView(root, id)
    if (view != null) {
        // T is erased, so a view of the wrong type is not caught here but surfaces as
        // ClassCastException where the binding constructor receives it.
        @Suppress("UNCHECKED_CAST")
        return view as T
    }
    // Only reached for a missing view; getResourceName throws Resources.NotFoundException if the
    // id itself is unknown.
    val name = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name")
  }
}
