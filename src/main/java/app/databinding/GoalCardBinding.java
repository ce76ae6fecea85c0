/*
 * Binds a goal-tracking pager item to a card with an icon, a badge and four text views, and turns
 * two view clicks into the item's previous and next callbacks. setVariable stores the item and
 * sets bit 0x1, while invalidateAll sets bit 0x2. executeBindings clears the flags under the lock
 * and re-reads every display value from the item's nested model when either bit is set. It
 * attaches the click listeners only on the full refresh. Clicks arrive through ClickListenerImpl,
 * which calls onClickCallback with the source id given at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListenerImpl;
import app.goals.RenteBexTrackModel;
import app.listitems.GoalsTrackPagerItem;
import app.binding.BindingAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class GoalCardBinding extends CardListBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Maps the goalCard id to slot 7, the CardView that is handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.goalCard, 7);
    }

    public GoalCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: slot 0 is the root FrameLayout, and the rest are the views
        // the superclass receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private GoalCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[7], (ImageView) bindings[4],
                (ImageView) bindings[1], (SpTextView) bindings[3], (SpTextView) bindings[6],
                (SpTextView) bindings[5], (SpTextView) bindings[2]);
        this.badge.setTag(null);
        this.icon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.index.setTag(null);
        this.progress.setTag(null);
        this.undo.setTag(null);
        this.viewDrop.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // onClickCallback handles source id 2 as the next click and 1 as the previous click. The
        // listeners are created once here and reused on every rebind.
        this.mCallback2 = new ClickListenerImpl(this, 2);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object component) {
        // Only variable 50 is accepted. The value must be a GoalsTrackPagerItem or the cast
        // throws, and null is stored as is.
        if (50 == variableId) {
            this.model = (GoalsTrackPagerItem) component;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onClickCallback(int sourceId, @Nullable View view) {
        // Each case re-reads this.model at click time, so a click after the model changes uses the
        // new model's callback. A null model or a null callback makes the click do nothing.
        switch (sourceId) {
            case 1: {
                // model
                GoalsTrackPagerItem Model = this.model;
                // model != null
                boolean ModelJavaLangObjectNull = false;
                // model.onPrevClick
                Function0<Unit> ModelOnPrevClick = null;

                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {
                    ModelOnPrevClick = Model.getOnPrevClick();

                    boolean ModelOnPrevClickJavaLangObjectNull = (ModelOnPrevClick) != (null);
                    if (ModelOnPrevClickJavaLangObjectNull) {
                        ModelOnPrevClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                // model
                GoalsTrackPagerItem Model = this.model;
                // model != null
                boolean ModelJavaLangObjectNull = false;
                // model.onNextClick
                Function0<Unit> ModelOnNextClick = null;

                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {
                    ModelOnNextClick = Model.getOnNextClick();

                    boolean ModelOnNextClickJavaLangObjectNull = (ModelOnNextClick) != (null);
                    if (ModelOnNextClickJavaLangObjectNull) {
                        ModelOnNextClick.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GoalsTrackPagerItem Model = this.model;
        // model.model
        RenteBexTrackModel ModelModel = null;
        // model.model.goalDesc
        String ModelModelGoalDesc = null;
        // model.model.title
        String ModelModelTitle = null;
        // model.model.textColor
        int ModelModelTextColor = 0;
        // model.model.trackState
        String ModelModelTrackState = null;
        // model.model.progressiveText
        String ModelModelProgressiveText = null;
        // model.model.icon
        int ModelModelIcon = 0;
        // model.model.bgColor
        int ModelModelBgColor = 0;

        // A new model (bit 0x1) or a full refresh (bit 0x2) triggers a fresh read. With a null
        // item or a null nested model, the locals keep null text and 0 for the icon and colors.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                ModelModel = Model.getModel();
            }

            if (ModelModel != null) {
                ModelModelGoalDesc = ModelModel.getGoalDesc();
                ModelModelTitle = ModelModel.getTitle();
                ModelModelTextColor = ModelModel.getTextColor();
                ModelModelTrackState = ModelModel.getTrackState();
                ModelModelProgressiveText = ModelModel.getProgressiveText();
                ModelModelIcon = ModelModel.getIcon();
                ModelModelBgColor = ModelModel.getBgColor();
            }
        }
        // Listeners are bound only on bit 0x2. A later setVariable leaves the flags at 0x1, and
        // since 0x1 & 0x2 is 0, the listeners already attached stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setClickListener(this.badge, mCallback1, null);
            BindingAdapters.setClickListener(this.progress, mCallback2, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All seven view updates run together, so a new model always rewrites the icon, the
            // colors and every text view, even if only one value differs.
            BindingAdapters.loadImageResource(this.icon, ModelModelIcon, null);
            TextViewBindingAdapter.setText(this.index, ModelModelTrackState);
            BindingAdapters.setBackgroundColor(this.index, ModelModelBgColor);
            BindingAdapters.setTextColor(this.index, ModelModelTextColor);
            TextViewBindingAdapter.setText(this.progress, ModelModelProgressiveText);
            TextViewBindingAdapter.setText(this.undo, ModelModelGoalDesc);
            TextViewBindingAdapter.setText(this.viewDrop, ModelModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is dropped. The 0x3 masks also match
            // 0x2, so the model is still re-read.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object component, int fieldId) {
        // No observable fields are tracked, since the superclass was given a local field count of
        // 0.
        return false;
    }
}
