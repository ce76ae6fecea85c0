/*
 * Performs the plan details screen's view lookups once, in the constructor. It keeps the five
 * clickable views it wires so that unbind can detach their listeners. The target field doubles as
 * the bound flag, so the binding must be unbound exactly once.
 */
package sg.com.brilalor.spservices.fragment.oem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brilalor.spservices.R;

/**
 * Binds the plan details screen's views to OemPlanDetailsFragment's @BindView fields, its four
 * document links to onLinksClicked (@OnClick) and its Sign up button to the view model's sign-up.
 */
public final class OemPlanDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the bindings as cleared.
   */
  private OemPlanDetailsFragment target;
  /**
   * Held only so that unbind can remove the click listeners set on these views.
   */
  private View promotionsView;
  private View factsheetView;
  private View tncView;
  private View moreInfoView;
  private View signUpView;

  public OemPlanDetailsFragment_ViewBinding(final OemPlanDetailsFragment target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.textViewPeakRate = Utils.findRequiredViewAsType(source, R.id.textViewPeakRate, "field 'textViewPeakRate'", TextView.class);
    target.textViewOffPeakRate = Utils.findRequiredViewAsType(source, R.id.textViewOffPeakRate, "field 'textViewOffPeakRate'", TextView.class);
    target.textViewRate = Utils.findRequiredViewAsType(source, R.id.textViewRate, "field 'textViewRate'", TextView.class);
    target.textViewType = Utils.findRequiredViewAsType(source, R.id.textViewType, "field 'textViewType'", TextView.class);
    target.textViewContractPeriod = Utils.findRequiredViewAsType(source, R.id.textViewContractPeriod, "field 'textViewContractPeriod'", TextView.class);
    target.textViewCurrentTariff = Utils.findRequiredViewAsType(source, R.id.textViewCurrentTariff, "field 'textViewCurrentTariff'", TextView.class);
    target.textViewLastUpdated = Utils.findRequiredViewAsType(source, R.id.textViewLastUpdated, "field 'textViewLastUpdated'", TextView.class);
    target.textViewReadMoreLess = Utils.findRequiredViewAsType(source, R.id.textViewReadMoreLess, "field 'textViewReadMoreLess'", TextView.class);
    target.textViewBillingOnBehalf = Utils.findRequiredViewAsType(source, R.id.textViewBillingOnBehalf, "field 'textViewBillingOnBehalf'", TextView.class);
    target.textViewBillingOnBehalfLabel = Utils.findRequiredViewAsType(source, R.id.textViewBillingOnBehalfLabel, "field 'textViewBillingOnBehalfLabel'", TextView.class);
    target.textViewBillingDescr = Utils.findRequiredViewAsType(source, R.id.textViewBillingDescr, "field 'textViewBillingDescr'", TextView.class);
    target.textViewFsPlan = Utils.findRequiredViewAsType(source, R.id.textViewFsPlan, "field 'textViewFsPlan'", TextView.class);
    target.mGroupPeak = Utils.findRequiredViewAsType(source, R.id.groupPeak, "field 'mGroupPeak'", Group.class);
    target.mGroupRate = Utils.findRequiredViewAsType(source, R.id.groupRate, "field 'mGroupRate'", Group.class);
    // Bound as a plain View with no click listener here.
    target.mButtonFindOutMore = Utils.findRequiredView(source, R.id.buttonFindOutMore, "field 'mButtonFindOutMore'");
    target.textViewMonthlySaving = Utils.findRequiredViewAsType(source, R.id.textViewMonthlySaving, "field 'textViewMonthlySaving'", TextView.class);
    target.textViewMonthlyBill = Utils.findRequiredViewAsType(source, R.id.textViewMonthlyBill, "field 'textViewMonthlyBill'", TextView.class);
    target.textViewBillDesc = Utils.findRequiredViewAsType(source, R.id.textViewBillDesc, "field 'textViewBillDesc'", TextView.class);
    target.mImageViewPlanCalculation = Utils.findRequiredViewAsType(source, R.id.imageViewPlanCalculation, "field 'mImageViewPlanCalculation'", ImageView.class);
    target.mImageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'mImageViewLogo'", ImageView.class);

    // One listener is shared by the four link containers, so onLinksClicked must tell them apart
    // by the view it receives. The debouncing listener ignores a click that arrives before the
    // previous one has been handled.
    DebouncingOnClickListener links = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLinksClicked(view);
      }
    };
    // Each container is found, stored on the fragment and given the shared listener, in that
    // order.
    promotionsView = Utils.findRequiredView(source, R.id.containerPromotions, "field 'mContainerPromotions' and method 'onLinksClicked'");
    target.mContainerPromotions = promotionsView;
    promotionsView.setOnClickListener(links);
    factsheetView = Utils.findRequiredView(source, R.id.containerFactsheet, "field 'mContainerFactsheet' and method 'onLinksClicked'");
    target.mContainerFactsheet = factsheetView;
    factsheetView.setOnClickListener(links);
    tncView = Utils.findRequiredView(source, R.id.containerTnC, "field 'mContainerTnC' and method 'onLinksClicked'");
    target.mContainerTnC = tncView;
    tncView.setOnClickListener(links);
    moreInfoView = Utils.findRequiredView(source, R.id.containerMoreInfo, "field 'mContainerMoreInfo' and method 'onLinksClicked'");
    target.mContainerMoreInfo = moreInfoView;
    moreInfoView.setOnClickListener(links);

    // The view lookup fails here if the layout lacks a buttonSignUp view.
    signUpView = Utils.findRequiredView(source, R.id.buttonSignUp, "field 'mButtonSignUp'");
    target.mButtonSignUp = signUpView;
    signUpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The view model is fetched at click time, not at bind time, so the one current when the
        // user taps is used.
        target.getViewModel().signUp();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Removing the listeners means no later click reaches the fragment after unbind.
    promotionsView.setOnClickListener(null);
    promotionsView = null;
    factsheetView.setOnClickListener(null);
    factsheetView = null;
    tncView.setOnClickListener(null);
    tncView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
