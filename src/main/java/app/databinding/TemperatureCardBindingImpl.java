/*
 * Binds a card whose inner container acts as an add button. The first full bind gives the
 * container a click listener, and a click runs the onAdd callback of the AirconControlAddItem
 * stored through setVariable. The item is read at click time, so storing a new item needs no view
 * update. No LiveData or observable fields are watched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import callback.ClickListenerImpl;
import app.ui.items2.AirconControlAddItem;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TemperatureCardBindingImpl extends ComponentBinding implements ClickListenerImpl.ClickHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageViewAdd, 2);
        sViewsWithIds.put(R.id.textViewTemperature, 3);
    }
    /**
     * The ConstraintLayout in slot 1 that receives the click listener. It is kept here because the
     * base class takes only the card, the image and the text view.
     */
    @NonNull
    public final ConstraintLayout mboundView1;
    public final View.OnClickListener mCallback;

    public TemperatureCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TemperatureCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                ,(CardView) bindings[0]
                ,(AppCompatImageView) bindings[2]
                ,(SpTextView) bindings[3]
                );
        ((CardView) bindings[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source ID 1 is passed back to onClick. The listener is created before invalidateAll so
        // the first bind can attach it.
        mCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            // Only variable ID 50 is accepted. executeBindings never tests flag 0x1, because the
            // item is read when clicked; the call still schedules a pass and keeps
            // hasPendingBindings true until that pass runs.
            this.extraView = (AirconControlAddItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Only the invalidate-all flag attaches the listener, so it is set once per full
            // invalidation and reused after that.
            if ((dirtyFlags & 0x2L) != 0) {
                this.mboundView1.setOnClickListener(mCallback);
            }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Looks up the current item on each click and runs getOnAdd only when both the item and
        // its callback are non-null. sourceId is not checked because there is only one listener.
        AirconControlAddItem viewModel = (AirconControlAddItem) this.extraView;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onAdd != null
        boolean viewModelOnAddJavaLangObjectNull = false;
        Function0<?> viewModelOnAdd = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelOnAdd = viewModel.getOnAdd();

            viewModelOnAddJavaLangObjectNull = (viewModelOnAdd) != (null);
            if (viewModelOnAddJavaLangObjectNull) {
                viewModelOnAdd.invoke();
            }
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    public AirconControlAddItem extraView;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
