/*
 * Collects the views of the voucher-redeemed dialog, including a nested points-row binding, from a
 * root view. bind looks up all eleven children in argument order and throws on the first absent
 * one, so a finished instance has every field set. The nested rowItem is bound in two steps: its
 * included root is found here, then ItemPointsRowBinding.bind resolves the row's own views inside
 * it.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of dialog_voucher_redeem_succeed (VoucherSucceedDialog): its pictures, texts, buttons
 * and close icon, the points row (rowItem) and the thumbnail that GreenUpPointsDialog fills.
 */
public final class DialogVoucherRedeemSucceedBinding implements ViewBinding {
  private final View rootView;

  public final SpButton buttonNegative;

  public final SpButton buttonPositive;

  public final ImageView imageViewClose;

  public final ImageView imageViewVoucherBackground;

  public final ImageView imageViewVoucherSucceed;

  /**
   * Not a view but the binding of the included points row; its root is the view with id rowItem.
   */
  public final ItemPointsRowBinding rowItem;

  public final ImageView thumbnailImage;

  public final SpTextView textViewDescription;

  public final SpTextView textViewGift;

  public final SpTextView textViewGiftDescription;

  public final SpTextView textViewTitle;

  private DialogVoucherRedeemSucceedBinding(View rootView, SpButton buttonNegative,
      SpButton buttonPositive, ImageView imageViewClose, ImageView imageViewVoucherBackground,
      ImageView imageViewVoucherSucceed, ItemPointsRowBinding rowItem, ImageView thumbnailImage,
      SpTextView textViewDescription, SpTextView textViewGift, SpTextView textViewGiftDescription,
      SpTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.imageViewClose = imageViewClose;
    this.imageViewVoucherBackground = imageViewVoucherBackground;
    this.imageViewVoucherSucceed = imageViewVoucherSucceed;
    this.rowItem = rowItem;
    this.thumbnailImage = thumbnailImage;
    this.textViewDescription = textViewDescription;
    this.textViewGift = textViewGift;
    this.textViewGiftDescription = textViewGiftDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Order matters for which missing view gets reported. With both buttons present but
   * imageViewClose absent, the exception names imageViewClose and the later views are never looked
   * up.
   */
  public static DialogVoucherRedeemSucceedBinding bind(View rootView) {
    return new DialogVoucherRedeemSucceedBinding(rootView,
        require(rootView, R.id.buttonNegative),
        require(rootView, R.id.buttonPositive),
        require(rootView, R.id.imageViewClose),
        require(rootView, R.id.imageViewVoucherBackground),
        require(rootView, R.id.imageViewVoucherSucceed),
        ItemPointsRowBinding.bind(require(rootView, R.id.rowItem)),
        require(rootView, R.id.thumbnailImage),
        require(rootView, R.id.textViewDescription),
        require(rootView, R.id.textViewGift),
        require(rootView, R.id.textViewGiftDescription),
        require(rootView, R.id.textViewTitle));
  }

  /**
   * Package-private rather than private, so other classes in this package can call it. It returns
   * the view typed as the caller's target, and a wrong view class shows up as ClassCastException
   * at that call.
   */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
