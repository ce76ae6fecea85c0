/*
 * Declares the binding type for a receipt screen. It holds the text views for receipt id, amount,
 * date, status, fee, tax, discount, net, payment, total, title, subtitle and footer, plus the
 * scroll container, the root layout and a slot for the receipt view model. The constructor passes
 * the binding component, root and local field count to ViewDataBinding and copies the views into
 * final fields. Because the class is abstract, executeBindings() and the other ViewDataBinding
 * hooks are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionReceiptViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class EvSubscriptionReceiptBinding extends ViewDataBinding {
  public final SpTextView amountText;

  public final SpTextView dateText;

  public final SpTextView discountText;

  public final SpTextView feeText;

  public final SpTextView footerText;

  public final SpTextView netText;

  public final SpTextView paymentText;

  public final ConstraintLayout rootLayout;

  public final SpTextView subtitleText;

  public final ScrollView scrollContainer;

  public final SpTextView statusText;

  public final SpTextView taxText;

  public final SpTextView titleText;

  public final SpTextView receiptIdText;

  public final SpTextView totalText;

  /**
   * Null until assigned; the constructor does not set it.
   */
  public EvSubscriptionReceiptViewModel viewModel;

  /**
   * Views are matched by position only, and most share the SpTextView type, so swapping two
   * arguments still compiles but binds the wrong view. The label views and the two
   * ShapeLayoutBinding includes are accepted here but not kept as fields.
   */
  public EvSubscriptionReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpTextView titleLabel, SpTextView titleText, ShapeLayoutBinding scrollShapeLayout,
      SpTextView subtitleLabel, SpTextView subtitleText, ShapeLayoutBinding totalShapeLayout,
      SpTextView summaryLabel, SpTextView detailsLabel, SpTextView receiptIdLabel,
      SpTextView receiptIdText, SpTextView amountText, SpTextView dateLabel, SpTextView dateText,
      SpTextView statusText, SpTextView totalText, SpTextView feeLabel, SpTextView feeText,
      ScrollView scrollContainer, SpTextView taxLabel, SpTextView taxText,
      SpTextView discountText, SpTextView netText, SpTextView paymentText,
      SpTextView footerText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.receiptIdText = receiptIdText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.totalText = totalText;
    this.feeText = feeText;
    this.scrollContainer = scrollContainer;
    this.taxText = taxText;
    this.discountText = discountText;
    this.netText = netText;
    this.paymentText = paymentText;
    this.footerText = footerText;
    this.rootLayout = rootLayout;
  }
}
