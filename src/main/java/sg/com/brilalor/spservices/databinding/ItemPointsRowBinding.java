/*
 * Binds the row layout, exposing its ConstraintLayout root as constraintRoot along with two texts
 * found by id. bind casts the given view to ConstraintLayout, which throws ClassCastException for
 * any other root type. It reaches both texts through DialogVoucherRedeemSucceedBinding.require,
 * looking up quaternaryView before subtitleText.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of item_points_row (included as rowItem in dialog_voucher_redeem_succeed): the row
 * itself and its two texts.
 */
public final class ItemPointsRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout constraintRoot;

  public final SpTextView quaternaryView;

  public final SpTextView subtitleText;

  private ItemPointsRowBinding(ConstraintLayout rootView, SpTextView quaternaryView,
      SpTextView subtitleText) {
    this.rootView = rootView;
    // constraintRoot and rootView hold the same object, which getRoot() returns.
    this.constraintRoot = rootView;
    this.quaternaryView = quaternaryView;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPointsRowBinding bind(View rootView) {
    return new ItemPointsRowBinding((ConstraintLayout) rootView,
        DialogVoucherRedeemSucceedBinding.require(rootView, R.id.quaternaryView),
        DialogVoucherRedeemSucceedBinding.require(rootView, R.id.subtitleText));
  }
}
