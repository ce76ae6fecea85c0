/*
 * Binds an EV subscription details screen to an EvSubscriptionDetailsViewModel through the data
 * binding library. setVariable stores the view model and marks it dirty, and listener callbacks
 * enter onFieldChange, which sets one bit per changed LiveData or included layout. executeBindings
 * takes and clears those bits under the lock, then refreshes only the views whose mask matches.
 * Three included TextFieldsBinding layouts are contained in this binding, so lifecycle,
 * invalidation, pending checks and binding passes are forwarded to them. One click callback on the
 * payment method view calls back into the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdapters;
import app.ev.model.EvCreditCardInfo;
import app.ev.model.SubscriptionDetailsInfo;
import callback.ClickListenerImpl;
import app.tengah.coroutines.PaymentCardBinder;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel;
import sg.com.brilalor.spservices.widget.PaymentMethodInfo;
import sg.com.brilalor.spservices.widget.SpTextView;

public class FragmentEvSubscriptionDetailBindingImpl extends FragmentEvSubscriptionDetailBinding implements ClickListenerImpl.ClickHandler {
  /**
   * 17 is the number of slots that mapBindings() fills and matches the count passed in the public
   * constructor: slots 0 to 7 are tagged views, 8 to 10 the included layouts and 11 to 16 the
   * id-only views below.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
  public static final SparseIntArray sViewsWithIds;
  // Bits 0, 1 and 4: included layouts; 2: cardDetails; 3: subscriptionDetails; 5: viewModel; 6: full rebind.
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  /**
   * A single listener instance is created in the constructor and attached to paymentMethodInfo on
   * each full rebind; it forwards clicks to onClick().
   */
  public final View.OnClickListener clickCallback;

  static {
    // All three includes reuse the same layout and sit inside the view at slot 1; they are
    // assigned slots 8, 9 and 10 in that order.
    sIncludes.setIncludes(1, new String[]{"layout_ev_subscription_details_info", "layout_ev_subscription_details_info",
            "layout_ev_subscription_details_info"}, new int[]{8, 9, 10},
        new int[]{R.layout.layout_ev_subscription_details_info, R.layout.layout_ev_subscription_details_info,
            R.layout.layout_ev_subscription_details_info});
    // These views have an id but no binding expression; mapBindings() places them at slots 11 to
    // 16 so the superclass fields can reference them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerView, 11);
    sViewsWithIds.put(R.id.textViewSubscriptionDetails, 12);
    sViewsWithIds.put(R.id.barrierSubscription, 13);
    sViewsWithIds.put(R.id.layoutSubscriptionDetails, 14);
    sViewsWithIds.put(R.id.divider1, 15);
    sViewsWithIds.put(R.id.divider2, 16);
  }

  public FragmentEvSubscriptionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Maps the inflated tree into a 17-slot array once, then hands the array to the private
    // constructor that unpacks it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentEvSubscriptionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 5 matches local field ids 0 to 4 handled in onFieldChange(). Each slot index must match its
    // superclass parameter type, or the cast throws ClassCastException.
    super(bindingComponent, root, 5
        , (Barrier) bindings[13]
        , (View) bindings[15]
        , (View) bindings[16]
        , (ConstraintLayout) bindings[11]
        , (TextFieldsBinding) bindings[8]
        , (PaymentMethodInfo) bindings[7]
        , (TextFieldsBinding) bindings[10]
        , (TextFieldsBinding) bindings[9]
        , (ConstraintLayout) bindings[14]
        , (SpTextView) bindings[5]
        , (SpTextView) bindings[4]
        , (SpTextView) bindings[3]
        , (SpTextView) bindings[12]
        , (SpTextView) bindings[6]
        , (SpTextView) bindings[2]
    );
    // Each included binding that is present gets this binding as its containing binding. The null
    // checks cover a slot that the layout left empty.
    ViewDataBinding paymentDefault = this.paymentDefault;
    if (paymentDefault != null) {
      setContainedBinding(paymentDefault);
    }
    // mapBindings() located the bound views through their layout tags; those tags are cleared here
    // and below once the views are stored in fields.
    this.paymentMethodInfo.setTag(null);
    ViewDataBinding paymentSecondary = this.paymentSecondary;
    if (paymentSecondary != null) {
      setContainedBinding(paymentSecondary);
    }
    ViewDataBinding paymentTertiary = this.paymentTertiary;
    if (paymentTertiary != null) {
      setContainedBinding(paymentTertiary);
    }
    ((NestedScrollView) bindings[0]).setTag(null);
    // Slot 1 is the container the three includes sit in; it is kept so its visibility can follow
    // hasSubscriptionDetails.
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.headerText.setTag(null);
    this.footerText.setTag(null);
    this.noteText.setTag(null);
    // Stores this binding on the root under the dataBinding id, which is how the library finds the
    // binding for a view that is already bound.
    root.setTag(R.id.dataBinding, this);
    // Source id 1 is passed back to onClick(), which ignores it because this is the only callback.
    this.clickCallback = new ClickListenerImpl(this, 1);
    // Replaces the initial -1 with the full-rebind bit alone and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarded so the included bindings observe their LiveData with the same owner as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    paymentDefault.setLifecycleOwner(lifecycleOwner);
    paymentTertiary.setLifecycleOwner(lifecycleOwner);
    paymentSecondary.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Only variable id 51 is handled: it stores the view model, sets bit 0x20 and schedules a
    // rebind. Any other id returns false and changes nothing.
    if (51 == variableId) {
      this.viewModel = (EvSubscriptionDetailsViewModel) variable;
      synchronized(this) {
          this.dirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(51);
      requestRebind();
      variableSet = true;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // The field is read once into a local so the null check and the call use the same reference;
    // with no view model set, the click is dropped.
    EvSubscriptionDetailsViewModel viewModel = this.viewModel;
    boolean viewModelNonNull = (viewModel) != (null);
    if (viewModelNonNull) {
      viewModel.onPaymentMethodClicked();
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0, 1 and 4 carry an included TextFieldsBinding, and ids 2 and 3 a LiveData registered in
    // executeBindings(); any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangePaymentDefaultName((TextFieldsBinding) object, fieldId);
      case 1 :
        return onChangePaymentTertiaryName((TextFieldsBinding) object, fieldId);
      case 2 :
        return onChangeViewModelCardDetails((LiveData<EvCreditCardInfo>) object, fieldId);
      case 3 :
        return onChangeViewModelSubscriptionDetails((LiveData<SubscriptionDetailsInfo>) object, fieldId);
      case 4 :
        return onChangePaymentSecondaryName((TextFieldsBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangePaymentDefaultName(TextFieldsBinding PaymentDefaultName, int fieldId) {
    // Only fieldId 0 sets the bit and reports a change; any other property id is ignored. The four
    // handlers below follow the same pattern, each with its own bit.
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePaymentTertiaryName(TextFieldsBinding PaymentTertiaryName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCardDetails(LiveData<EvCreditCardInfo> ViewModelCardDetails,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSubscriptionDetails(
      LiveData<SubscriptionDetailsInfo> ViewModelSubscriptionDetails, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePaymentSecondaryName(TextFieldsBinding PaymentSecondaryName,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Dirty bits are checked under the lock first; each included binding is then asked, so
        // pending work in any of them also counts.
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    if (paymentDefault.hasPendingBindings()) {
        return true;
    }
    if (paymentTertiary.hasPendingBindings()) {
        return true;
    }
    if (paymentSecondary.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops any other pending bits; 0x40 is part of every mask
        // tested in executeBindings(), so every view block runs.
        dirtyFlags = 0x40L;
    }
    // Each include is invalidated as well, so the next pass rebinds them completely.
    paymentDefault.invalidateAll();
    paymentTertiary.invalidateAll();
    paymentSecondary.invalidateAll();
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // The bits are copied and cleared under the lock, so a change that arrives while views are
    // being updated sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    EvSubscriptionDetailsViewModel viewModel = this.viewModel;
    // 0x6c covers full rebind, view model, subscription details and card details. Example: if only
    // the card LiveData changed, dirtyFlags is 0x4 and 0x6c & 0x4 is non-zero, so both LiveData
    // are read again; the 0x64 block then updates card visibility and the 0x68 text block is
    // skipped.
    boolean viewModelDirty = (dirtyFlags & 0x6cL) != 0L;
    String primaryValue;
    String note;
    String tertiaryValue;
    String footer;
    String secondaryValue;
    String header;
    boolean secondaryCardFlag;
    boolean primaryCardFlag;
    boolean hasPrimaryDetail;
    String primaryDetail;
    EvCreditCardInfo cardDetails;
    boolean titleEmpty;
    boolean hasSubscriptionDetails;
    String title;
    String subtitle;
    boolean showCardDetails;
    if (viewModelDirty) {
      LiveData<EvCreditCardInfo> viewModelCardDetails;
      LiveData<SubscriptionDetailsInfo> viewModelSubscriptionDetails;
      // With no view model, both LiveData are null, which unregisters local fields 2 and 3 and
      // leaves every value null or false.
      if (viewModel != null) {
        viewModelCardDetails = viewModel.getCardDetails();
        viewModelSubscriptionDetails = viewModel.getSubscriptionDetails();
      } else {
        viewModelSubscriptionDetails = null;
        viewModelCardDetails = null;
      }
      // Ids 2 and 3 must match the cases in onFieldChange() that route to the card and subscription handlers.
      updateLiveDataRegistration(2, viewModelCardDetails);
      updateLiveDataRegistration(3, viewModelSubscriptionDetails);
      if (viewModelCardDetails != null) {
        cardDetails = viewModelCardDetails.getValue();
      } else {
        cardDetails = null;
      }
      SubscriptionDetailsInfo subscriptionDetails;
      if (viewModelSubscriptionDetails != null) {
        subscriptionDetails = viewModelSubscriptionDetails.getValue();
      } else {
        subscriptionDetails = null;
      }
      // True only when the card or view-model bits are set and a card value exists; a null card
      // value hides paymentMethodInfo below.
      showCardDetails = (dirtyFlags & 0x64L) != 0L && cardDetails != null;
      if ((dirtyFlags & 0x68L) != 0L) {
        if (subscriptionDetails != null) {
          subtitle = subscriptionDetails.getSubtitle();
          primaryValue = subscriptionDetails.getPrimaryValue();
          note = subscriptionDetails.getNote();
          title = subscriptionDetails.getTitle();
          tertiaryValue = subscriptionDetails.getTertiaryValue();
          primaryDetail = subscriptionDetails.getPrimaryDetail();
          footer = subscriptionDetails.getFooter();
          secondaryValue = subscriptionDetails.getSecondaryValue();
          header = subscriptionDetails.getHeader();
        } else {
          primaryDetail = null;
          footer = null;
          secondaryValue = null;
          header = null;
          primaryValue = null;
          note = null;
          tertiaryValue = null;
          subtitle = null;
          title = null;
        }
        hasSubscriptionDetails = subscriptionDetails != null;
        // A null title counts as length 0, so both null and "" make titleEmpty true and show
        // footerText. A primaryDetail of "abc" has length 3 and shows the paymentDefault include.
        int titleLength = title != null ? title.length() : 0;
        int primaryDetailLength = primaryDetail != null ? primaryDetail.length() : 0;
        titleEmpty = titleLength == 0;
        hasPrimaryDetail = primaryDetailLength > 0;
      } else {
        primaryDetail = null;
        footer = null;
        secondaryValue = null;
        header = null;
        primaryValue = null;
        note = null;
        tertiaryValue = null;
        subtitle = null;
        title = null;
        hasSubscriptionDetails = false;
        titleEmpty = false;
        hasPrimaryDetail = false;
      }
      // The card flags are read whenever the view model is dirty, not only under 0x68, because
      // bindCard() below runs on that wider condition.
      if (subscriptionDetails != null) {
        primaryCardFlag = subscriptionDetails.getPrimaryCardFlag();
        secondaryCardFlag = subscriptionDetails.getSecondaryCardFlag();
      } else {
        secondaryCardFlag = false;
        primaryCardFlag = false;
      }
    } else {
      hasPrimaryDetail = false;
      primaryDetail = null;
      footer = null;
      titleEmpty = false;
      hasSubscriptionDetails = false;
      secondaryValue = null;
      header = null;
      primaryValue = null;
      note = null;
      tertiaryValue = null;
      showCardDetails = false;
      subtitle = null;
      title = null;
      cardDetails = null;
      primaryCardFlag = false;
      secondaryCardFlag = false;
    }
    // Sets text and visibility from the subscription details; this block is skipped when only the
    // card data changed.
    if ((dirtyFlags & 0x68L) != 0L) {
      BindingAdapters.setVisible(this.paymentDefault.getRoot(), hasPrimaryDetail);
      this.paymentDefault.setHintText(primaryDetail);
      this.paymentDefault.setSubtitleText(primaryValue);
      this.paymentSecondary.setSubtitleText(secondaryValue);
      this.paymentTertiary.setSubtitleText(tertiaryValue);
      // The container holding the three includes is hidden when the subscription LiveData holds no
      // value.
      BindingAdapters.setVisible(this.rootLayout, hasSubscriptionDetails);
      BindingAdapters.setOptionalText(this.titleText, title);
      this.subtitleText.setText(subtitle);
      BindingAdapters.setStyledText(this.headerText, header, true);
      BindingAdapters.setVisible(this.footerText, titleEmpty);
      this.footerText.setText(footer);
      BindingAdapters.setOptionalText(this.noteText, note);
    }
    // The constant titles, the enabled flag and the click listener change only on a full rebind,
    // so they are set once per invalidateAll().
    if ((dirtyFlags & 0x40L) != 0L) {
      this.paymentDefault.setTitleText(getRoot().getResources().getString(2131890973));
      BindingAdapters.setOnClick(this.paymentMethodInfo, this.clickCallback, null);
      this.paymentSecondary.setTitleText(getRoot().getResources().getString(2131890411));
      this.paymentSecondary.setEnabledFlag(Boolean.TRUE);
      this.paymentTertiary.setTitleText(getRoot().getResources().getString(2131890415));
    }
    // The payment method view's visibility follows showCardDetails only when the card, view-model
    // or full-rebind bits are set.
    if ((dirtyFlags & 0x64L) != 0L) {
      BindingAdapters.setVisible(this.paymentMethodInfo, showCardDetails);
    }
    // Runs whenever the card, subscription, view-model or full-rebind bits are set, so the card
    // flags from the subscription details also reach the card view.
    if (viewModelDirty) {
      PaymentCardBinder.bindCard(this.paymentMethodInfo, cardDetails, primaryCardFlag, secondaryCardFlag);
    }
    // Each include then runs its own pending bindings; no mask above tests bits 0x1, 0x2 or 0x10,
    // so their changes are applied here.
    executeBindingsOn(this.paymentDefault);
    executeBindingsOn(this.paymentTertiary);
    executeBindingsOn(this.paymentSecondary);
  }
}
