/*
 * Maps one RenteBexChartHeader onto a legend header: texts, three images, a progress bar with a
 * guideline, and paired left and right tips. setVariable and setModel store the model and request
 * a rebind. executeBindings then reads every getter at once and writes all views. The CTA view's
 * listener is a ClickListenerImpl that calls back into onClick, which invokes the model's onCta
 * function when there is one. No LiveData or observable fields are registered, so views change
 * only through setModel or invalidateAll.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListenerImpl;
import app.goals.RenteBexChartHeader;
import app.goals.RenteBexProgressData;
import app.binding.BindingAdapters;
import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binds a RenteBexChartHeader model to the chart legend header. Dirty bit 0x1 means the model
 * changed and 0x2 means a full rebind. The click listener depends only on 0x2, because it reads
 * the model at click time.
 */
public class LayoutChartLegendDetailBinding extends RenteBexChartHeaderBinding implements ClickListenerImpl.ClickHandler {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 22 and 23 hold views that have ids but no expressions. They reach the superclass
        // constructor with the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.markerSolidLine, 22);
        sViewsWithIds.put(R.id.markerDashLine, 23);
    }
    // listeners
    public final View.OnClickListener mCallback17;
    // status bit flags
    public long mDirtyFlags = -1;

    public LayoutChartLegendDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 24 slots and no included layouts, hence the null includes argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private LayoutChartLegendDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is observed and onFieldChange never has an id to handle.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[11]
            , (ProgressBar) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[23]
            , (View) bindings[22]
            , (Space) bindings[9]
            , (SpTextView) bindings[7]
            , (SpTextView) bindings[3]
            , (SpTextView) bindings[5]
            , (SpTextView) bindings[21]
            , (SpTextView) bindings[14]
            , (SpTextView) bindings[17]
            , (SpTextView) bindings[12]
            , (SpTextView) bindings[15]
            , (SpTextView) bindings[13]
            , (SpTextView) bindings[16]
            , (SpTextView) bindings[20]
            , (SpTextView) bindings[19]
            , (View) bindings[18]
            );
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.progressBar.setTag(null);
        this.imageLeft.setTag(null);
        this.imageCenter.setTag(null);
        this.imageRight.setTag(null);
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.spacer.setTag(null);
        this.billingCycleText.setTag(null);
        this.usage.setTag(null);
        this.text.setTag(null);
        this.ctaView.setTag(null);
        this.usedLeftTip.setTag(null);
        this.usedRightTip.setTag(null);
        this.usedLeftText.setTag(null);
        this.usedRightText.setTag(null);
        this.targetLeftText.setTag(null);
        this.targetRightText.setTag(null);
        this.usedValue.setTag(null);
        this.usedTip.setTag(null);
        this.progressGuideline.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback17 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 also matches the model mask 0x3, so a pending 0x1
                // needs no separate bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted. The value is cast to RenteBexChartHeader, so another
        // type throws ClassCastException. Delegating to setModel keeps both paths setting the same
        // bit.
        if (14 == variableId) {
            setModel((RenteBexChartHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(RenteBexChartHeader Model) {
        // A null model is accepted; executeBindings then writes defaults and hides the optional
        // views.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 14 to any listeners registered on this binding.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public final void onClick(int viewId, View view) {
            // A null model or a null onCta makes the click do nothing, and whatever invoke returns
            // is discarded.
            RenteBexChartHeader model = mModel;
            if (model != null) {
                Function0<?> modelOnCta = model.getOnCta();
                if (modelOnCta != null) {
                    modelOnCta.invoke();
                }
            }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setModel runs during
        // it.
        RenteBexChartHeader model = mModel;
        String modelEstimatedCost = null;
        Integer modelImageResId = null;
        Integer modelUtilityResId = null;
        String modelCurrentBillingCycle = null;
        Integer modelCostResId = null;
        String modelConsumptionPercentage = null;
        String modelCtaText = null;
        boolean modelShowComparisonMessage = false;
        RenteBexProgressData modelProgressConsumptionData = null;
        boolean modelEstimatedCostJavaLangObjectNull = false;
        boolean modelImageResIdJavaLangObjectNull = false;
        boolean modelCurrentBillingCycleJavaLangObjectNull = false;
        boolean modelConsumptionPercentageJavaLangObjectNull = false;
        boolean modelCtaTextJavaLangObjectNull = false;
        boolean modelProgressConsumptionDataJavaLangObjectNull = false;
        boolean modelProgressConsumptionDataIsOverTarget = false;
        boolean modelProgressConsumptionDataUsageExceeds = false;
        boolean modelProgressConsumptionDataUsageExceedsNot = false;
        String modelProgressConsumptionDataTargetMessage = null;
        String modelProgressConsumptionDataProgressMessage = null;
        String modelProgressConsumptionDataUsage = null;
        String modelProgressConsumptionDataUsedMessage = null;
        int modelProgressConsumptionDataProgress = 0;
        int modelProgressConsumptionDataProgressBarDrawableResId = 0;
        float modelProgressConsumptionDataProgressPercent = 0f;

        // With a null model every local keeps its default: null texts and ids, false flags,
        // progress 0 and guideline 0f.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelEstimatedCost = model.getEstimatedCost();
                    modelImageResId = model.getImageResId();
                    modelUtilityResId = model.getUtilityResId();
                    modelCurrentBillingCycle = model.getCurrentBillingCycle();
                    modelCostResId = model.getCostResId();
                    modelConsumptionPercentage = model.getConsumptionPercentage();
                    modelCtaText = model.getCtaText();
                    modelShowComparisonMessage = model.getShowComparisonMessage();
                    modelProgressConsumptionData = model.getProgressConsumptionData();
                }

                // These flags drive visibility: a view whose value is null is passed false.
                modelEstimatedCostJavaLangObjectNull = (modelEstimatedCost) != (null);
                modelImageResIdJavaLangObjectNull = (modelImageResId) != (null);
                modelCurrentBillingCycleJavaLangObjectNull = (modelCurrentBillingCycle) != (null);
                modelConsumptionPercentageJavaLangObjectNull = (modelConsumptionPercentage) != (null);
                modelCtaTextJavaLangObjectNull = (modelCtaText) != (null);
                modelProgressConsumptionDataJavaLangObjectNull = (modelProgressConsumptionData) != (null);

                if (modelProgressConsumptionData != null) {
                    modelProgressConsumptionDataIsOverTarget = modelProgressConsumptionData.isOverTarget();
                    // UsageExceeds is the negation of isShowLeftRecommend. Example: when
                    // isShowLeftRecommend is true, UsageExceeds is false, so the left tip, left
                    // used text and left target text are shown and the right ones hidden. When it
                    // is false, the sides swap.
                    modelProgressConsumptionDataUsageExceeds = !modelProgressConsumptionData.isShowLeftRecommend();
                    modelProgressConsumptionDataUsedMessage = modelProgressConsumptionData.getUsedMessage();
                    modelProgressConsumptionDataUsage = modelProgressConsumptionData.getUnitFormat();
                    modelProgressConsumptionDataProgress = modelProgressConsumptionData.getProgress();
                    modelProgressConsumptionDataProgressMessage = modelProgressConsumptionData.getFloatTargetMessage();
                    modelProgressConsumptionDataTargetMessage = modelProgressConsumptionData.getTargetMessage();
                    modelProgressConsumptionDataProgressBarDrawableResId = modelProgressConsumptionData.getProgressBarDrawableId();
                    modelProgressConsumptionDataProgressPercent = modelProgressConsumptionData.getProgressAnchor();
                }
                // Computed outside the null check. With no progress data, UsageExceeds stays false
                // and this becomes true, so the left-side views are the ones passed true.
                modelProgressConsumptionDataUsageExceedsNot = !modelProgressConsumptionDataUsageExceeds;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The header shows only when progress data exists. The body layout and the spacer show
            // only when the data is over target.
            BindingAdapters.visible(this.headerLayout, modelProgressConsumptionDataJavaLangObjectNull);
            BindingAdapters.visible(this.bodyLayout, modelProgressConsumptionDataIsOverTarget);
            ProgressBar progressBar = this.progressBar;
            // a drawable id of 0 keeps the current progress drawable
            if (modelProgressConsumptionDataProgressBarDrawableResId != 0) {
                Context context = progressBar.getContext();
                progressBar.setProgressDrawable(context.getDrawable(modelProgressConsumptionDataProgressBarDrawableResId));
            }
            // Progress is 0 when there is no progress data.
            this.progressBar.setProgress(modelProgressConsumptionDataProgress);
            // Visibility and image come from different fields here. imageLeft is shown when the
            // billing cycle is set but draws costResId. imageCenter is shown when the estimated
            // cost is set but draws utilityResId. Only imageRight uses imageResId for both.
            BindingAdapters.visible(this.imageLeft, modelCurrentBillingCycleJavaLangObjectNull);
            BindingAdapters.imageRes(this.imageLeft, modelCostResId, null);
            BindingAdapters.visible(this.imageCenter, modelEstimatedCostJavaLangObjectNull);
            BindingAdapters.imageRes(this.imageCenter, modelUtilityResId, null);
            BindingAdapters.visible(this.imageRight, modelImageResIdJavaLangObjectNull);
            BindingAdapters.imageRes(this.imageRight, modelImageResId, null);
            BindingAdapters.visible(this.contentLayout, modelShowComparisonMessage);
            BindingAdapters.visible(this.spacer, modelProgressConsumptionDataIsOverTarget);
            BindingAdapters.spannedText(this.billingCycleText, modelCurrentBillingCycle);
            BindingAdapters.visible(this.billingCycleText, modelCurrentBillingCycleJavaLangObjectNull);
            BindingAdapters.spannedText(this.usage, modelConsumptionPercentage);
            BindingAdapters.visible(this.usage, modelConsumptionPercentageJavaLangObjectNull);
            BindingAdapters.spannedText(this.text, modelEstimatedCost);
            BindingAdapters.visible(this.text, modelEstimatedCostJavaLangObjectNull);
            // The CTA text goes through TextViewBindingAdapter as plain text, while the other
            // texts above go through spannedText.
            TextViewBindingAdapter.setText(this.ctaView, modelCtaText);
            BindingAdapters.visible(this.ctaView, modelCtaTextJavaLangObjectNull);
            BindingAdapters.visible(this.usedLeftTip, modelProgressConsumptionDataUsageExceedsNot);
            BindingAdapters.visible(this.usedRightTip, modelProgressConsumptionDataUsageExceeds);
            BindingAdapters.visible(this.usedLeftText, modelProgressConsumptionDataUsageExceedsNot);
            // The float target message is written to both used texts, and the target message to
            // both target texts. Visibility alone decides which side the user sees.
            TextViewBindingAdapter.setText(this.usedLeftText, modelProgressConsumptionDataProgressMessage);
            BindingAdapters.visible(this.usedRightText, modelProgressConsumptionDataUsageExceeds);
            TextViewBindingAdapter.setText(this.usedRightText, modelProgressConsumptionDataProgressMessage);
            BindingAdapters.visible(this.targetLeftText, modelProgressConsumptionDataUsageExceedsNot);
            TextViewBindingAdapter.setText(this.targetLeftText, modelProgressConsumptionDataTargetMessage);
            BindingAdapters.visible(this.targetRightText, modelProgressConsumptionDataUsageExceeds);
            TextViewBindingAdapter.setText(this.targetRightText, modelProgressConsumptionDataTargetMessage);
            TextViewBindingAdapter.setText(this.usedValue, modelProgressConsumptionDataUsage);
            BindingAdapters.spannedText(this.usedTip, modelProgressConsumptionDataUsedMessage);
            // The guideline is placed at the progress anchor, and at 0f when there is no data.
            BindingAdapters.setGuidelinePercent(this.progressGuideline, modelProgressConsumptionDataProgressPercent);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener passed here is final and built in the constructor, so each full rebind
            // attaches the same instance.
            BindingAdapters.onClick(this.ctaView, mCallback17, null);
        }
    }
}
