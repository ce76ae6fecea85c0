/*
 * Holds the voucher-detail layout's root LinearLayout and nine views under it, each found once by
 * id in the private constructor. Callers get an instance through inflate, which creates the tree
 * from fragment_voucher_detail and wraps its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SummaryItemsView;

/**
 * The views of fragment_voucher_detail (one GreenUP voucher).
 */
public final class FragmentVoucherDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageViewGift;

  public final TextView textViewVoucherName;

  public final TextView textViewValidTime;

  public final SummaryItemsView textViewAddress;

  public final TextView textViewGiftDescription;

  public final TextView textViewGiftTC;

  public final View viewDividerBottom;

  public final TextView textViewRedeemed;

  public final Button buttonRedeem;

  /**
   * findViewById returns null for an id the layout lacks and nothing here checks the result, so
   * callers see a null field rather than an error at this point.
   */
  private FragmentVoucherDetailBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.imageViewGift = rootView.findViewById(R.id.imageViewGift);
    this.textViewVoucherName = rootView.findViewById(R.id.textViewVoucherName);
    this.textViewValidTime = rootView.findViewById(R.id.textViewValidTime);
    this.textViewAddress = rootView.findViewById(R.id.textViewAddress);
    this.textViewGiftDescription = rootView.findViewById(R.id.textViewGiftDescription);
    this.textViewGiftTC = rootView.findViewById(R.id.textViewGiftTC);
    this.viewDividerBottom = rootView.findViewById(R.id.viewDividerBottom);
    this.textViewRedeemed = rootView.findViewById(R.id.textViewRedeemed);
    this.buttonRedeem = rootView.findViewById(R.id.buttonRedeem);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVoucherDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root and still applies parent's
    // LayoutParams. The cast below throws ClassCastException unless that root is a LinearLayout.
    View root = inflater.inflate(R.layout.fragment_voucher_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentVoucherDetailBinding((LinearLayout) root);
  }
}
