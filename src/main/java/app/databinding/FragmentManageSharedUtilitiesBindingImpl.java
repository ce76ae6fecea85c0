/*
 * Binds the manage-shared-utilities screen, whose two included copies of one sub-layout both
 * receive the same view model. A dirty-flag word records what changed: setViewModel sets 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the word under the lock, hands the view
 * model to both includes if either bit is set, then runs the includes' own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel;

/**
 * Binding of fragment_manage_shared_utilities: the tab row and two includes of
 * layout_manage_shared_utilities; the view model (variable 51) is handed to both includes.
 */
public class FragmentManageSharedUtilitiesBindingImpl extends ManageUtilitiesBindingBase {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the two includes of layout_manage_shared_utilities fill slots 2 and
        // 3 and the tab row's id maps to slot 1, making the four slots passed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"layout_manage_shared_utilities", "layout_manage_shared_utilities"},
                new int[] {2, 3}, new int[] {R.layout.layout_manage_shared_utilities, R.layout.layout_manage_shared_utilities});
        sViewsWithIds.put(R.id.tabNavigator, 1);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentManageSharedUtilitiesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentManageSharedUtilitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (LayoutManageSharedUtilitiesBinding) bindings[2],
                (LayoutManageSharedUtilitiesBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.includedToolbar);
        setContainedBinding(this.includedContent);
        // setRootTag records this binding on the root view so the data binding library can find it
        // from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ManageUtilitiesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Set under the lock because executeBindings may read and clear the word at the same
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 51 is the only variable id this binding takes; any other id returns false so the caller
        // knows it was not used.
        if (51 == variableId) {
            setViewModel((ManageUtilitiesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x3 covers both bits: after setViewModel the word is 0x1 and after invalidateAll 0x2,
        // and either one ANDed with 0x3 is nonzero, so both includes get the current view model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includedToolbar.setViewModel(this.mViewModel);
            this.includedContent.setViewModel(this.mViewModel);
        }
        // Runs even when the word was zero, so changes pending inside an include are still
        // applied.
        executeBindingsOn(this.includedToolbar);
        executeBindingsOn(this.includedContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedToolbar.hasPendingBindings() || this.includedContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.includedToolbar.invalidateAll();
        this.includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
