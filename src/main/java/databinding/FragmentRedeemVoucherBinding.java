/*
 * Holds the root LinearLayout of the voucher-redemption layout and four views under it, each found
 * once by id when the binding is built. Callers get an instance only through inflate, which
 * creates the view tree and hands its root to the private constructor.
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
import sg.com.brilalor.spservices.widget.PinEntryEditText;

/**
 * The views of fragment_redeem_voucher (a GreenUP voucher's redemption with the merchant's PIN).
 */
public final class FragmentRedeemVoucherBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageViewGift;

  public final TextView textViewVoucherName;

  public final PinEntryEditText editTextSerialNumInput;

  public final Button buttonSubmit;

  /**
   * Each lookup uses findViewById, which returns null for an id the layout lacks, and nothing here
   * checks the result, so such a field is simply null.
   */
  private FragmentRedeemVoucherBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.imageViewGift = rootView.findViewById(R.id.imageViewGift);
    this.textViewVoucherName = rootView.findViewById(R.id.textViewVoucherName);
    this.editTextSerialNumInput = rootView.findViewById(R.id.editTextSerialNumInput);
    this.buttonSubmit = rootView.findViewById(R.id.buttonSubmit);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRedeemVoucherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false still gives the root parent's LayoutParams but
    // returns the root itself rather than parent; attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentRedeemVoucherBinding((LinearLayout) root);
  }
}
