/*
 * Wraps the certificate list layout so callers get typed views: filter controls, dividers, the
 * list, the share button and an optional placeholder card. mapBindings finds each view by id and
 * fills twelve slots, and the constructor casts them into the fields. The binding observes no
 * fields and binds no expressions, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.RecCertificateListViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class RecCertificateListBinding extends ViewDataBinding  {

    public final View bottomDivider;
    public final SpButton buttonShare;
    public final LinearLayout containerFilterView;
    public final View divider;
    /**
     * This field is null when the inflated layout has no view at slot 1. Callers must check it
     * before use.
     */
    @Nullable
    public final StatusCardBinding layoutPlaceholder;
    public final FrameLayout layoutShareContainer;
    public final RecyclerView recyclerViewCertificateList;
    public final SpTextView textViewFilter;
    public final SpTextView textViewFilterTitle;
    public final View topDivider;
    public final View viewDivider;


    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are the indexes the constructor reads from the array returned by
        // mapBindings. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutPlaceholder, 1);
        sViewsWithIds.put(R.id.topDivider, 2);
        sViewsWithIds.put(R.id.containerFilterView, 3);
        sViewsWithIds.put(R.id.textViewFilterTitle, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.textViewFilter, 6);
        sViewsWithIds.put(R.id.bottomDivider, 7);
        sViewsWithIds.put(R.id.recyclerViewCertificateList, 8);
        sViewsWithIds.put(R.id.viewDivider, 9);
        sViewsWithIds.put(R.id.layoutShareContainer, 10);
        sViewsWithIds.put(R.id.buttonShare, 11);
    }

    public RecCertificateListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root at 0 and the eleven ids at 1 to 11. No layouts are included,
        // so the included-layouts argument is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private RecCertificateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means onFieldChange is never reached with a real id.
        super(bindingComponent, root, 0);
        this.bottomDivider = (View) bindings[7];
        this.buttonShare = (SpButton) bindings[11];
        this.containerFilterView = (LinearLayout) bindings[3];
        this.divider = (View) bindings[5];
        // The placeholder is a separate view binding wrapped around the found view. When that view
        // is absent, bind is skipped and the field stays null.
        this.layoutPlaceholder = bindings[1] != null ? StatusCardBinding.bind((View) bindings[1]) : null;
        this.layoutShareContainer = (FrameLayout) bindings[10];
        this.recyclerViewCertificateList = (RecyclerView) bindings[8];
        this.textViewFilter = (SpTextView) bindings[6];
        this.textViewFilterTitle = (SpTextView) bindings[4];
        this.topDivider = (View) bindings[2];
        this.viewDivider = (View) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This sets the dirty bits to 0x2 and schedules a pass, which only clears them again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. hasPendingBindings stays true until
                // executeBindings resets the flags.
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
        // Only id 51 is reported as accepted. Every other id returns false.
        if (51 == variableId) {
            RecCertificateListViewModel viewModel = (RecCertificateListViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
