/*
 * Binds a utilities card to a ProfileUtilitiesUIModel. The model arrives through setViewModel, or
 * setVariable id 48, which sets a dirty bit and requests a rebind. executeBindings writes the
 * model's linkAccountLeavesString to the subtitle and, on full invalidation only, attaches a click
 * listener to the title. That listener routes through ClickListenerImpl into onClick, which calls
 * the model's clickListener.onDismiss when both the model and the listener are present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import callback.ClickListenerImpl;
import app.model2.ProfileUtilitiesUIModel;
import app.model2.SharedPremiseCallback;
import app.binding.ListBindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class UtilityCardBinding extends CardHeaderBinding implements ClickListenerImpl.ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewHeader, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.textViewNoUtilities, 5);
    }

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Built once with id 1; onClick ignores the id because this binding has only one clickable
     * action.
     */
    public final View.OnClickListener mClickListener;

    public UtilityCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private UtilityCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the model is not observed, so changes to its string show only
        // after setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (View) bindings[4]
            , (View) bindings[3]
            , (SpTextView) bindings[2]
            , (SpTextView) bindings[1]
            , (SpTextView) bindings[5]
            );
        this.cardContainer.setTag(null);
        this.labelSubtitle.setTag(null);
        this.labelTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mClickListener = new ClickListenerImpl(this, 1);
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
        // Only id 48 is accepted; any other id returns false and leaves the model unchanged.
        if (48 == variableId) {
            setViewModel((ProfileUtilitiesUIModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileUtilitiesUIModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the model at click time; a null model or a null clickListener makes the click do
     * nothing.
     */
    @Override
    public final void onClick(int id, @Nullable View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.clickListener != null
        boolean viewModelClickListenerJavaLangObjectNull = false;
        // viewModel
        ProfileUtilitiesUIModel viewModel = this.viewModel;
        // viewModel.clickListener
        SharedPremiseCallback viewModelClickListener = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelClickListener = viewModel.clickListener;

            viewModelClickListenerJavaLangObjectNull = (viewModelClickListener) != (null);
            if (viewModelClickListenerJavaLangObjectNull) {

                viewModelClickListener.onDismiss();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so that a model set during binding
            // triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ProfileUtilitiesUIModel viewModel = this.viewModel;
        // viewModel.linkAccountLeavesString
        java.lang.String viewModelLinkAccountLeavesString = null;

        // A null model leaves the subtitle string null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {

                        // read viewModel.linkAccountLeavesString
                        viewModelLinkAccountLeavesString = viewModel.linkAccountLeavesString;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on either bit, so both a new model and a full refresh update the subtitle.
            ListBindingAdapters.setTextOrGone(this.labelSubtitle, viewModelLinkAccountLeavesString);
        }
        // Attached only on full invalidation, since the listener reads the current model when
        // clicked and never needs replacing.
        if ((dirtyFlags & 0x2L) != 0) {
            ListBindingAdapters.setClickListener(this.labelTitle, this.mClickListener, null);
        }
    }
}
