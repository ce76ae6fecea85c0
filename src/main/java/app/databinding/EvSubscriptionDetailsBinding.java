/*
 * Binds the EV subscription details screen to its view model: a header banner, three included info
 * rows, a payment card widget and a charging history list. The view model's subscription details,
 * card details and plan list LiveData are observed in local slots 1, 3 and 4. A change there sets
 * a dirty bit and schedules executeBindings, which recomputes only the values whose bits are set.
 * All this state passes through mDirtyFlags, which is read and cleared under the object's lock.
 * Two click callbacks route back into onClick, which forwards to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import app.evui.ChargeHistoryItem;
import app.event.ContentEvent;
import app.ev.model.CardAction;
import app.ev.model.EvCreditCardInfo;
import app.ev.model.SubscriptionDetailsInfo;
import app.tengah.coroutines.PaymentCardBinder;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel;
import sg.com.brilalor.spservices.widget.PaymentMethodInfo;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvSubscriptionBannerV2;

public class EvSubscriptionDetailsBinding extends EvSubscriptionBinding implements ClickListenerImpl.ClickHandler {
    /**
     * Twenty-two view slots in all; the view in slot 6 holds three copies of the same info layout,
     * mapped to slots 13, 14 and 15.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views found by resource id instead of binding tag, placed in slots 16 to 21; they are handed
     * to the parent constructor and no expression here writes to them.
     */
    public static final SparseIntArray VIEW_IDS;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 are set by onFieldChange for local slots 0 to 5, 64 by
     * setVariable when the view model is replaced, and 128 by invalidateAll; executeBindings tests
     * masks built from these bits.
     */
    public long mDirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(22);
        INCLUDES.setIncludes(6, new String[]{"layout_ev_subscription_details_info", "layout_ev_subscription_details_info", "layout_ev_subscription_details_info"}, new int[]{13, 14, 15}, new int[]{R.layout.layout_ev_subscription_details_info, R.layout.layout_ev_subscription_details_info, R.layout.layout_ev_subscription_details_info});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.textViewChargingHistory, 16);
        VIEW_IDS.put(R.id.layoutSubscriptionDetails, 17);
        VIEW_IDS.put(R.id.textViewSubscriptionDetails, 18);
        VIEW_IDS.put(R.id.divider, 19);
        VIEW_IDS.put(R.id.divider1, 20);
        VIEW_IDS.put(R.id.divider2, 21);
    }

    public EvSubscriptionDetailsBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated tree once and fills a 22-entry array by tag, include and
        // id, which the private constructor unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, INCLUDES, VIEW_IDS));
    }

    private EvSubscriptionDetailsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 6 is the number of observable local slots, matching the cases in onFieldChange; each
        // array index picks the view for one parent field.
        super(dataBindingComponent, view, 6, (ConstraintLayout) objArr[2], (ConstraintLayout) objArr[6], (View) objArr[19], (View) objArr[20], (View) objArr[21], (EvSubscriptionBannerV2) objArr[1], (TextFieldsBinding) objArr[13], (PaymentMethodInfo) objArr[12], (TextFieldsBinding) objArr[15], (TextFieldsBinding) objArr[14], (ConstraintLayout) objArr[17], (RecyclerView) objArr[4], (SpTextView) objArr[9], (SpTextView) objArr[8], (SpTextView) objArr[16], (SpTextView) objArr[7], (SpTextView) objArr[11], (SpTextView) objArr[3], (SpTextView) objArr[18], (SpTextView) objArr[10], (View) objArr[5]);
        // All bits stay set until invalidateAll below replaces them with the single 128 bit.
        this.mDirtyFlags = -1L;
        // Binding tags left on the views by the layout are cleared once the views are mapped, so
        // they are not read again as binding markers.
        this.layoutChargingHistory.setTag(null);
        this.layoutDetailsInfo.setTag(null);
        this.subscriptionBanner.setTag(null);
        ViewDataBinding viewDataBinding = this.firstInfo;
        // Each included binding is registered as contained only if the include resolved, so its
        // rebind requests go through this binding.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.paymentMethodInfo.setTag(null);
        ViewDataBinding viewDataBinding2 = this.thirdInfo;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ViewDataBinding viewDataBinding3 = this.secondInfo;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ((NestedScrollView) objArr[0]).setTag(null);
        this.recyclerViewChargingHistory.setTag(null);
        this.textViewSubtitle.setTag(null);
        this.textViewSummary.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewNote.setTag(null);
        this.textViewShowAll.setTag(null);
        this.textViewEmptySubtitle.setTag(null);
        this.viewChargingHistorySeparator.setTag(null);
        // Storing this under the dataBinding tag lets DataBindingUtil.getBinding on the root view
        // return this object.
        view.setTag(R.id.dataBinding, this);
        // ClickListenerImpl calls onClick with the id given here: 1 for the show-all text and 2
        // for the payment method widget, as attached in executeBindings.
        this.mCallback1 = new ClickListenerImpl(this, 1);
        this.mCallback2 = new ClickListenerImpl(this, 2);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The three included info bindings get the same owner, so their LiveData observation
        // starts and stops with this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstInfo.setLifecycleOwner(lifecycleOwner);
        this.secondInfo.setLifecycleOwner(lifecycleOwner);
        this.thirdInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Pending if any bit is set here; otherwise the answer comes from the three included
        // bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.firstInfo.hasPendingBindings() || this.secondInfo.hasPendingBindings() || this.thirdInfo.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 128 is in every mask in executeBindings, so a full invalidation recomputes every
            // value and also runs the block that sets the row titles and click listeners.
            this.mDirtyFlags = 128L;
        }
        this.firstInfo.invalidateAll();
        this.secondInfo.invalidateAll();
        this.thirdInfo.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only a change of the whole value (fieldId 0) marks a slot dirty; any other property id
        // returns false. Slot 1 sets bit 2, slot 3 bit 8 and slot 4 bit 16, matching the LiveData
        // registrations in executeBindings.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Variable id 51 is the only one accepted; it replaces the view model, sets bit 64 and
        // schedules a rebind.
        if (51 != i) {
            return false;
        }
        this.mViewModel = (EvSubscriptionDetailsViewModel) obj;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(51);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EvSubscriptionDetailsViewModel evSubscriptionDetailsViewModel = this.mViewModel;
        boolean showPaymentAction = false;
        boolean hasDetails;
        String firstInfoValue;
        String summary;
        String subtitle;
        String secondInfoValue;
        String firstInfoDescription;
        String thirdInfoValue;
        boolean showPaymentWarning;
        List<ChargeHistoryItem> chargeHistory;
        EvCreditCardInfo evCreditCardInfo;
        String title;
        boolean hasChargeHistory;
        boolean hasFirstInfoDescription;
        String emptySubtitleText;
        boolean hasCard;
        SubscriptionDetailsInfo subscriptionDetailsInfo;
        String note;
        boolean subtitleEmpty;
        // 0xda covers bits 2, 8, 16, 64 and 128. Example: if only the card LiveData changed, flags
        // are 8; 8 & 0xda and 8 & 0xca are nonzero, so details and card are read again, while 8 &
        // 0xc2 and 8 & 0xd0 are zero, so the texts and history list are left untouched.
        if ((dirtyFlags & 0xdaL) != 0L) {
            boolean detailsPaymentAction;
            // 0xca (bits 2, 8, 64, 128) covers details or card changes; both LiveData are read
            // together because the card widget needs the card plus the two card flags from the
            // details.
            if ((dirtyFlags & 0xcaL) != 0L) {
                LiveData<SubscriptionDetailsInfo> detailsLiveData;
                LiveData<EvCreditCardInfo> cardLiveData;
                if (evSubscriptionDetailsViewModel != null) {
                    detailsLiveData = evSubscriptionDetailsViewModel.getSubscriptionDetails();
                    cardLiveData = evSubscriptionDetailsViewModel.getCardDetails();
                } else {
                    detailsLiveData = null;
                    cardLiveData = null;
                }
                // Registering in slots 1 and 3 moves the observer to the current LiveData; with no
                // view model the null argument drops any earlier observer in that slot.
                updateLiveDataRegistration(1, detailsLiveData);
                updateLiveDataRegistration(3, cardLiveData);
                if (detailsLiveData != null) {
                    subscriptionDetailsInfo = detailsLiveData.getValue();
                } else {
                    subscriptionDetailsInfo = null;
                }
                if (cardLiveData != null) {
                    evCreditCardInfo = cardLiveData.getValue();
                } else {
                    evCreditCardInfo = null;
                }
                // 0xc2 (bits 2, 64, 128): texts are taken from the details only when they or the
                // view model changed; otherwise they stay null and the matching apply block is
                // skipped, so the views keep their earlier text.
                if ((dirtyFlags & 0xc2L) != 0L) {
                    hasDetails = subscriptionDetailsInfo != null;
                    if (subscriptionDetailsInfo != null) {
                        firstInfoValue = subscriptionDetailsInfo.getPrimaryValue();
                        summary = subscriptionDetailsInfo.getHeader();
                        subtitle = subscriptionDetailsInfo.getSubtitle();
                        secondInfoValue = subscriptionDetailsInfo.getSecondaryValue();
                        firstInfoDescription = subscriptionDetailsInfo.getPrimaryDetail();
                        emptySubtitleText = subscriptionDetailsInfo.getFooter();
                        note = subscriptionDetailsInfo.getNote();
                        title = subscriptionDetailsInfo.getTitle();
                        thirdInfoValue = subscriptionDetailsInfo.getTertiaryValue();
                    } else {
                        emptySubtitleText = null;
                        note = null;
                        title = null;
                        thirdInfoValue = null;
                        subtitle = null;
                        firstInfoValue = null;
                        summary = null;
                        secondInfoValue = null;
                        firstInfoDescription = null;
                    }
                    // Null and empty strings both count as length 0. Example: a subtitle of ""
                    // gives subtitleEmpty true, so the empty-subtitle view shows with the footer
                    // text; a primary detail of "x" has length 1 and shows the first info row.
                    int subtitleLength = subtitle != null ? subtitle.length() : 0;
                    int descriptionLength = firstInfoDescription != null ? firstInfoDescription.length() : 0;
                    subtitleEmpty = subtitleLength == 0;
                    hasFirstInfoDescription = descriptionLength > 0;
                } else {
                    emptySubtitleText = null;
                    note = null;
                    title = null;
                    thirdInfoValue = null;
                    subtitle = null;
                    hasDetails = false;
                    firstInfoValue = null;
                    summary = null;
                    secondInfoValue = null;
                    firstInfoDescription = null;
                    subtitleEmpty = false;
                    hasFirstInfoDescription = false;
                }
                // The card flags are read whenever 0xca matched, even when only the card changed,
                // so bindCard always gets flags from the latest details; null details give false
                // for both.
                if (subscriptionDetailsInfo != null) {
                    showPaymentWarning = subscriptionDetailsInfo.getSecondaryCardFlag();
                    detailsPaymentAction = subscriptionDetailsInfo.getPrimaryCardFlag();
                } else {
                    showPaymentWarning = false;
                    detailsPaymentAction = false;
                }
                // 0xc8 (bits 8, 64, 128): the card widget is visible exactly when the card
                // LiveData holds a non-null value.
                if ((dirtyFlags & 0xc8L) != 0L) {
                    hasCard = evCreditCardInfo != null;
                } else {
                    hasCard = false;
                }
            } else {
                showPaymentWarning = false;
                note = null;
                subscriptionDetailsInfo = null;
                evCreditCardInfo = null;
                title = null;
                thirdInfoValue = null;
                subtitle = null;
                hasDetails = false;
                firstInfoValue = null;
                summary = null;
                secondInfoValue = null;
                firstInfoDescription = null;
                subtitleEmpty = false;
                hasFirstInfoDescription = false;
                emptySubtitleText = null;
                detailsPaymentAction = false;
                hasCard = false;
            }
            // 0xd0 (bits 16, 64, 128) covers a plan list change or a new view model; the list is
            // observed in slot 4.
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData<List<ChargeHistoryItem>> chargeHistoryLiveData;
                if (evSubscriptionDetailsViewModel != null) {
                    chargeHistoryLiveData = evSubscriptionDetailsViewModel.getPlanList();
                } else {
                    chargeHistoryLiveData = null;
                }
                updateLiveDataRegistration(4, chargeHistoryLiveData);
                if (chargeHistoryLiveData != null) {
                    chargeHistory = chargeHistoryLiveData.getValue();
                } else {
                    chargeHistory = null;
                }
                // Only null hides the history section; an empty list still counts as present, so
                // the section and separator stay visible with no rows.
                hasChargeHistory = chargeHistory != null;
            } else {
                hasChargeHistory = false;
                chargeHistory = null;
            }
            // Outside the 0xca branch this keeps its initial false.
            showPaymentAction = detailsPaymentAction;
        } else {
            hasChargeHistory = false;
            hasFirstInfoDescription = false;
            subtitleEmpty = false;
            note = null;
            title = null;
            subscriptionDetailsInfo = null;
            thirdInfoValue = null;
            subtitle = null;
            hasDetails = false;
            firstInfoValue = null;
            summary = null;
            secondInfoValue = null;
            firstInfoDescription = null;
            evCreditCardInfo = null;
            hasCard = false;
            showPaymentWarning = false;
            chargeHistory = null;
            emptySubtitleText = null;
        }
        // Each apply block uses the same mask as the computation of its values, so no view
        // receives the null placeholders from a branch that did not run.
        if ((dirtyFlags & 0xd0L) != 0L) {
            BindingAdapters.setVisible(this.layoutChargingHistory, hasChargeHistory);
            BindingAdapters.setItems(this.recyclerViewChargingHistory, chargeHistory, false, null, false, false);
            BindingAdapters.setVisible(this.viewChargingHistorySeparator, hasChargeHistory);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            BindingAdapters.setVisible(this.layoutDetailsInfo, hasDetails);
            BindingAdapters.setVisible(this.subscriptionBanner, hasDetails);
            EvSubscriptionBannerV2 evSubscriptionBannerV2 = this.subscriptionBanner;
            // Throws if the banner view is null; null details themselves are passed on to
            // setDetailsInfo.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(evSubscriptionBannerV2, "<this>");
            evSubscriptionBannerV2.setDetailsInfo(subscriptionDetailsInfo);
            // The first info row shows only when its primary detail is non-empty; the other two
            // rows have no visibility binding.
            BindingAdapters.setVisible(this.firstInfo.getRoot(), hasFirstInfoDescription);
            this.firstInfo.setHintText(firstInfoDescription);
            this.firstInfo.setSubtitleText(firstInfoValue);
            this.thirdInfo.setSubtitleText(thirdInfoValue);
            this.secondInfo.setSubtitleText(secondInfoValue);
            BindingAdapters.bindText(this.textViewSubtitle, subtitle);
            BindingAdapters.bindText(this.textViewSummary, summary);
            this.textViewTitle.setText(title);
            BindingAdapters.bindText(this.textViewNote, note);
            BindingAdapters.setVisible(this.textViewEmptySubtitle, subtitleEmpty);
            this.textViewEmptySubtitle.setText(emptySubtitleText);
        }
        // Bit 128 alone: row titles come from string resources and the click listeners are
        // attached, because nothing they use depends on the view model.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.firstInfo.setTitleText(getRoot().getResources().getString(2131890973));
            BindingAdapters.setOnClick(this.paymentMethodInfo, this.mCallback2, null);
            this.thirdInfo.setTitleText(getRoot().getResources().getString(2131890411));
            this.secondInfo.setTitleText(getRoot().getResources().getString(2131890415));
            BindingAdapters.setOnClick(this.textViewShowAll, this.mCallback1, null);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            BindingAdapters.setVisible(this.paymentMethodInfo, hasCard);
        }
        // Card, action flag and warning flag are pushed together; the two flags are the details'
        // primary and secondary card flags.
        if ((dirtyFlags & 0xcaL) != 0L) {
            PaymentCardBinder.bindCard(this.paymentMethodInfo, evCreditCardInfo, showPaymentAction, showPaymentWarning);
        }
        // Children are bound last, so the setters called on them above take effect in this same
        // pass.
        executeBindingsOn(this.firstInfo);
        executeBindingsOn(this.secondInfo);
        executeBindingsOn(this.thirdInfo);
    }

    @Override // callback.ClickListenerImpl.ClickHandler
    public final void onClick(int i, View view) {
        // Id 1 (show all) records a click event and posts a navigation event for the full
        // transaction list; id 2 (payment method) hands the click to the view model. With no view
        // model, or any other id, nothing happens.
        if (i != 1) {
            if (i == 2) {
                EvSubscriptionDetailsViewModel evSubscriptionDetailsViewModel = this.mViewModel;
                if (evSubscriptionDetailsViewModel != null) {
                    evSubscriptionDetailsViewModel.onPaymentMethodClicked();
                }
            }
        } else {
            EvSubscriptionDetailsViewModel evSubscriptionDetailsViewModel2 = this.mViewModel;
            if (evSubscriptionDetailsViewModel2 != null) {
                evSubscriptionDetailsViewModel2.trackClickEvent("EV Subscription Details", "Show All Button");
                evSubscriptionDetailsViewModel2.getMutableNavigationEvents().setValue(new ContentEvent<>(CardAction.SHOW_ALL_TRANSACTIONS));
            }
        }
    }
}
