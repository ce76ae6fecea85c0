/*
 * Shows the details of an EV plan from the view model's plan-details LiveData and turns a tap on
 * the button into a sign-up event. Setting variable 51 stores the view model and marks bit 0x2. A
 * rebind registers an observer on getPlanDetails() as local field 0, so each later value sets bit
 * 0x1 through onFieldChange. executeBindings reads the current EvPlanDetails, derives texts and
 * visibility flags, and builds two styled spans for price and rate; it attaches the click listener
 * only on the invalidateAll bit 0x4. onClick reads getMutablePlanDetails() rather than the bound
 * LiveData and posts a SignUpModel to getMutablePlanResult().
 */
package app.databinding;

import android.content.Context;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ev.model.EvPlanDetails;
import app.ev.model.SignUpModel;
import app.event.ContentEvent;
import app.util.SpanUtils;
import app.util.StringExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.CustomTypefaceForSpan;
import sg.com.brilalor.spservices.viewmodel.ev.EvPlanDetailsViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.BindingAdapters;

public class EvPlanDetailsBinding extends EvPlanDetailsBindingBase implements ClickListenerImpl.ClickHandler {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only these six views are found by id; the other slots are filled from layout tags. 22
        // slots cover ids up to 21, plus the root in slot 0.
        viewIdMap.put(R.id.bannerImage, 16);
        viewIdMap.put(R.id.mclHeader, 17);
        viewIdMap.put(R.id.excessChargeHeader, 18);
        viewIdMap.put(R.id.billingCycleHeader, 19);
        viewIdMap.put(R.id.nextStepsHeader, 20);
        viewIdMap.put(R.id.nextSteps, 21);
    }
    /**
     * All bits start set, so hasPendingBindings reports true until invalidateAll narrows the flags
     * to 0x4.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final Group nextStepsGroup;
    public final View.OnClickListener clickListener;

    public EvPlanDetailsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, null, viewIdMap));
    }
    private EvPlanDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // A local field count of 1 reserves the single LiveData observer slot used for the plan
        // details. The argument order must match the base class fields.
        super(component, view, 1, (ImageView) bindings[16],
                (SpTextView) bindings[14], (SpTextView) bindings[19], (SpTextView) bindings[11],
                (SpTextView) bindings[10], (SpTextView) bindings[12], (SpTextView) bindings[13],
                (SpTextView) bindings[2], (SpTextView) bindings[8], (SpTextView) bindings[7],
                (SpTextView) bindings[18], (SpTextView) bindings[17], (SpTextView) bindings[4],
                (SpTextView) bindings[3], (SpTextView) bindings[5], (SpButton) bindings[15],
                (SpTextView) bindings[21], (SpTextView) bindings[20], (SpTextView) bindings[1],
                (SpTextView) bindings[6]);
        this.discountText.setTag(null);
        this.durationText.setTag(null);
        this.priceText.setTag(null);
        this.rateText.setTag(null);
        this.totalText.setTag(null);
        this.unitText.setTag(null);
        this.excessChargeText.setTag(null);
        this.mclText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextStepsGroup = (Group) bindings[9];
        this.nextStepsGroup.setTag(null);
        this.savingsText.setTag(null);
        this.spTextView2.setTag(null);
        this.spTextView3.setTag(null);
        this.spButton.setTag(null);
        this.spTextView5.setTag(null);
        this.spTextView6.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Callback id 1 is passed back to onClick. It is the only id this binding creates, so
        // onClick does not check it.
        this.clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only observer slot 0, the plan-details LiveData, is registered, so any other slot is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData<?> planDetails = (LiveData<?>) object;
        // Field id 0 is the id data binding sends when the whole value has changed, which is how
        // LiveData updates arrive. It sets bit 0x1 so the next pass rereads the plan.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 51 is accepted; any other id leaves the view model unchanged and
        // returns false.
        if (51 == variableId) {
            this.viewModel = (EvPlanDetailsViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Reads the latest plan from the mutable LiveData at click time. With no view model, or no
        // value yet, the tap does nothing.
        EvPlanDetailsViewModel evPlanDetailsViewModel = this.viewModel;
        if (evPlanDetailsViewModel != null) {
            EvPlanDetails planDetails = evPlanDetailsViewModel.getMutablePlanDetails().getValue();
            if (planDetails != null) {
                // A plan whose terms URL is not an HTTP URL is dropped, so no event is posted and
                // no click is tracked.
                if (!StringExtensionsKt.isHttpUrl(planDetails.getTncUrl())) {
                    planDetails = null;
                }
                if (planDetails != null) {
                    evPlanDetailsViewModel.trackClickEvent("EV Subscription", "Next Button");
                    // The SignUpModel carries the terms URL, the plan id, whether the cycle type
                    // equals SINGLE_UPON_SIGNUP, and whether the sponsor message is non-empty.
                    // postValue delivers it on the main thread, wrapped in a ContentEvent.
                    evPlanDetailsViewModel.getMutablePlanResult().postValue(new ContentEvent<>(new SignUpModel(planDetails.getTncUrl(),
                            planDetails.getPlanId(), Intrinsics.areEqual(planDetails.getCycleType(), "SINGLE_UPON_SIGNUP"),
                            planDetails.getSponsorMessage().length() > 0)));
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EvPlanDetailsViewModel viewModel = this.viewModel;
        // Mask 0x7 covers all three triggers: the LiveData changing (0x1), the view model being
        // set (0x2) and invalidateAll (0x4). So every pass rebinds the texts.
        long planDetailsDirtyFlags = dirtyFlags & 0x7L;
        String mclDescription;
        String contractLengthDisplay;
        String billingCycle;
        String priceValue;
        String priceUnit;
        String planDescription;
        String rateDisplay;
        String autoSubscriptionDisplay;
        boolean planDetailsNotNull;
        boolean contractLengthPositive;
        String planName;
        boolean sponsorMessageEmpty;
        String sponsorMessage;
        boolean excessFeeMessageNotEmpty;
        String excessFeeMessage;
        boolean autoSubscriptionDisplayNotEmpty;
        if (planDetailsDirtyFlags != 0) {
            LiveData<EvPlanDetails> planDetails;
            if (viewModel != null) {
                planDetails = viewModel.getPlanDetails();
            }
            else {
                planDetails = null;
            }
            // Registering here moves the observer to the current LiveData, or drops it when the
            // view model is null, so updates from a replaced view model stop arriving.
            updateLiveDataRegistration(0, planDetails);
            EvPlanDetails planDetailsValue;
            if (planDetails != null) {
                planDetailsValue = planDetails.getValue();
            }
            else {
                planDetailsValue = null;
            }
            int contractLength;
            if (planDetailsValue != null) {
                planName = planDetailsValue.getPlanName();
                contractLength = planDetailsValue.getContractLength();
                autoSubscriptionDisplay = planDetailsValue.autoSubscriptionDisplay;
                rateDisplay = planDetailsValue.rateDisplay;
                planDescription = planDetailsValue.getPlanDescription();
                excessFeeMessage = planDetailsValue.getExcessFeeMessage();
                mclDescription = planDetailsValue.mclDescription;
                contractLengthDisplay = planDetailsValue.getContractLengthDisplay();
                billingCycle = planDetailsValue.billingCycle;
                priceValue = planDetailsValue.priceValue;
                sponsorMessage = planDetailsValue.getSponsorMessage();
                priceUnit = planDetailsValue.priceUnit;
            }
            else {
                // Without a loaded plan, every text becomes null and contractLength becomes 0. The
                // length-based flags below then all come out false except sponsorMessageEmpty,
                // which becomes true.
                contractLengthDisplay = null;
                billingCycle = null;
                contractLength = 0;
                priceValue = null;
                sponsorMessage = null;
                mclDescription = null;
                autoSubscriptionDisplay = null;
                rateDisplay = null;
                planDescription = null;
                excessFeeMessage = null;
                priceUnit = null;
                planName = null;
            }
            planDetailsNotNull = planDetailsValue != null;
            if (contractLength > 0) {
                contractLengthPositive = true;
            }
            else {
                contractLengthPositive = false;
            }
            // Null strings count as length 0. For example, a null excess fee message gives length
            // 0, so excessFeeMessageNotEmpty is false and the next-steps group is hidden.
            int autoSubscriptionDisplayLength = autoSubscriptionDisplay != null ? autoSubscriptionDisplay.length() : 0;
            int excessFeeMessageLength = excessFeeMessage != null ? excessFeeMessage.length() : 0;
            sponsorMessageEmpty = (sponsorMessage != null ? sponsorMessage.length() : 0) == 0;
            excessFeeMessageNotEmpty = excessFeeMessageLength > 0;
            autoSubscriptionDisplayNotEmpty = autoSubscriptionDisplayLength > 0;
        }
        else {
            planDetailsNotNull = false;
            contractLengthDisplay = null;
            priceUnit = null;
            billingCycle = null;
            contractLengthPositive = false;
            priceValue = null;
            mclDescription = null;
            autoSubscriptionDisplay = null;
            rateDisplay = null;
            planDescription = null;
            planName = null;
            sponsorMessage = null;
            sponsorMessageEmpty = false;
            excessFeeMessageNotEmpty = false;
            excessFeeMessage = null;
            autoSubscriptionDisplayNotEmpty = false;
        }
        // The duration and price texts need a positive contract length, and rateText needs a
        // non-empty auto-subscription text. The root needs a loaded plan, and the next-steps group
        // needs a non-empty excess fee message.
        if (planDetailsDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.discountText, billingCycle);
            TextViewBindingAdapter.setText(this.durationText, contractLengthDisplay);
            BindingAdapters.setVisible(this.durationText, contractLengthPositive);
            BindingAdapters.setVisible(this.priceText, contractLengthPositive);
            BindingAdapters.setVisible(this.rateText, autoSubscriptionDisplayNotEmpty);
            BindingAdapters.setTextOrHide(this.totalText, autoSubscriptionDisplay);
            TextViewBindingAdapter.setText(this.unitText, planDescription);
            TextViewBindingAdapter.setText(this.excessChargeText, excessFeeMessage);
            BindingAdapters.setTextOrHide(this.mclText, mclDescription);
            BindingAdapters.setVisible(this.rootLayout, planDetailsNotNull);
            BindingAdapters.setVisible(this.nextStepsGroup, excessFeeMessageNotEmpty);

            // Price: the value in large medium type, the unit after it in small regular type.
            TextView priceView = this.savingsText;
            Context priceContext = priceView.getContext();
            // Both parts must be non-blank; otherwise no span is built and savingsText keeps the
            // text it had before.
            if (priceContext != null && priceValue != null && !StringsKt.isBlank(priceValue)
                    && priceUnit != null && !StringsKt.isBlank(priceUnit)) {
                // For example, value "80" and unit "/mo" give "80/mo". The value span covers 0 to
                // 2, and the unit span starts at the first match of "/mo", index 2, and runs to
                // the length, 5.
                String priceString = priceValue + priceUnit;
                SpannableString priceSpannable = new SpannableString(priceString);
                SpanUtils spanUtils = SpanUtils.INSTANCE;
                Context valueContext = priceView.getContext();
                int valueEnd = priceValue != null ? priceValue.length() : 0;
                spanUtils.applyBoldSpan(new CustomTypefaceForSpan(valueContext, R.font.geomanist_medium, 32.0F,
                        R.color.charcoal, 0, valueEnd), priceSpannable);
                Context unitContext = priceView.getContext();
                // The unit start is the first match of the unit in the combined text. If the value
                // itself contains the unit text, the unit span begins inside the value.
                int unitStart = StringsKt.indexOf(priceSpannable, priceUnit == null ? "" : priceUnit, 0, false);
                int length = priceSpannable.length();
                spanUtils.applyBoldSpan(new CustomTypefaceForSpan(unitContext, R.font.geomanist_regular, 16.0F,
                        R.color.charcoal, unitStart, length), priceSpannable);
                priceView.setText(priceSpannable);
            }
            // spTextView2 and spTextView3 show only when there is no sponsor message; spTextView6
            // shows the sponsor message instead.
            BindingAdapters.setVisible(this.spTextView2, sponsorMessageEmpty);

            // Rate: the first character in small regular type, the rest in large medium type.
            TextView rateView = this.spTextView3;
            Context rateContext = rateView.getContext();
            // A null or empty rate leaves rateView's previous text in place.
            if (rateContext != null && rateDisplay != null && rateDisplay.length() != 0) {
                SpannableString rateSpannable = new SpannableString(rateDisplay);
                SpanUtils spanUtils = SpanUtils.INSTANCE;
                Context prefixContext = rateView.getContext();
                spanUtils.applyBoldSpan(new CustomTypefaceForSpan(prefixContext, R.font.geomanist_regular, 16.0F,
                        R.color.charcoal, 0, 1), rateSpannable);
                Context amountContext = rateView.getContext();
                // Searching the text for itself always finds index 0, so amountStart is 1. For
                // "A125", the first character gets the size-16 regular span, and "125", from 1 to
                // 4, gets the size-32 medium span.
                int amountStart = StringsKt.indexOf(rateSpannable, rateDisplay == null ? "" : rateDisplay, 0, false) + 1;
                int length = rateSpannable.length();
                spanUtils.applyBoldSpan(new CustomTypefaceForSpan(amountContext, R.font.geomanist_medium, 32.0F,
                        R.color.charcoal, amountStart, length), rateSpannable);
                rateView.setText(rateSpannable);
            }
            BindingAdapters.setVisible(this.spTextView3, sponsorMessageEmpty);
            TextViewBindingAdapter.setText(this.spTextView5, planName);
            BindingAdapters.setTextOrHide(this.spTextView6, sponsorMessage);
        }
        // The click listener never changes, so it is attached only on the invalidateAll bit, which
        // the constructor sets.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setClickListener(this.spButton, this.clickListener, null);
        }
    }
}
