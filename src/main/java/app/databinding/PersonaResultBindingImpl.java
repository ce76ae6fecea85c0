/*
 * Keeps the persona result list in step with the view model. Setting the view model, or a change
 * in its LiveData, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then reads
 * and clears the bits and pushes the current list into resultList. The LiveData is registered
 * again on each pass, so swapping view models moves the observer to the new model's data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.ui.items.ElectricUsersItem;
import sg.com.brilalor.spservices.viewmodel.PersonaResultViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of fragment_persona_result: the view model arrives as variable 51 and its persona
 * questions fill the result list, following the LiveData.
 */
public class PersonaResultBindingImpl extends PersonaResultBinding {

    /**
     * Bits: 0x1 means the LiveData changed, 0x2 the view model was set, and 0x4 a full
     * invalidation. Starting at -1 sets every bit, so the first pass always binds.
     */
    private long mDirtyFlags = -1L;

    public PersonaResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private PersonaResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SpButton) bindings[1], (SpButton) bindings[2],
                (ConstraintLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5],
                (ImageView) bindings[6], (RecyclerView) bindings[7], (SpTextView) bindings[8],
                (SpTextView) bindings[9], (SpTextView) bindings[10], (SpTextView) bindings[11],
                (SpTextView) bindings[12], (SpTextView) bindings[13], (SpTextView) bindings[14],
                (SpTextView) bindings[15], (View) bindings[16]);
        ((View) bindings[0]).setTag(null);
        this.resultList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable PersonaResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The flag is set under the lock because executeBindings reads and clears the flags in
            // the same lock. It is ORed in, so earlier pending bits survive.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (51 == variableId) {
            setViewModel((PersonaResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen together, so a change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PersonaResultViewModel viewModel = this.mViewModel;
        List<ElectricUsersItem> questions = null;
        // 0x7 covers all three bits, so any change rebuilds the list. For example, after
        // setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<ElectricUsersItem>> data = viewModel != null ? viewModel.getPersonaQuestionsData() : null;
            // Local field 0 now observes this LiveData instead of any earlier one, or stops
            // observing when data is null; its changes come back through onFieldChange(0, ...).
            updateLiveDataRegistration(0, data);
            if (data != null) {
                questions = data.getValue();
            }
            // questions stays null when there is no view model, no LiveData or no value yet, and
            // is passed on as null.
            ListBindingAdapters.setItems(this.resultList, (List) questions, false, null, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
