/*
 * Data binding that maps six view ids to slots of a seven-slot array and casts each slot into its
 * field. It tracks a view model variable through one dirty-flag word. setViewModel and
 * invalidateAll set bits and request a rebind, and executeBindings only resets the flags, binding
 * no expressions. The views are driven by code that reads the public fields. Every read and write
 * of the flags locks on the binding, so a setter and a pending rebind see one value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of layout_manage_shared_utilities: the "my utilities" and "shared with me" parts and the
 * pending invites text, which the fragment shows and hides, and the link / invites / how-to-get-invited
 * buttons; the view model is variable 51.
 */
public class LayoutManageSharedUtilitiesBinding extends ViewDataBinding {

    /**
     * This is the id-to-slot table for mapBindings. Slot 0 is the root, so the indices start at 1
     * and the array size passed below is 7: the root plus six views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.myUtilitiesLayout, 1);
        sViewsWithIds.put(R.id.sharedWithMeLayout, 2);
        sViewsWithIds.put(R.id.pendingInvitesText, 3);
        sViewsWithIds.put(R.id.linkUtilitiesButton, 4);
        sViewsWithIds.put(R.id.pendingInvitesButton, 5);
        sViewsWithIds.put(R.id.getInviteButton, 6);
    }

    /**
     * Bit 0x1 marks a changed view model and 0x2 a full invalidation. The starting value -1 has
     * every bit set, so a rebind counts as pending until the constructor's invalidateAll sets the
     * flags to exactly 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    public ManageUtilitiesViewModel mViewModel;
    @NonNull
    public final View myUtilitiesLayout;
    @NonNull
    public final View sharedWithMeLayout;
    @NonNull
    public final SpTextView pendingInvitesText;
    @NonNull
    public final SpButton linkUtilitiesButton;
    @NonNull
    public final SpButton pendingInvitesButton;
    @NonNull
    public final SpButton getInviteButton;

    public LayoutManageSharedUtilitiesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an Object[7] using sViewsWithIds. The
        // private constructor then reads slots 0 to 6 out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutManageSharedUtilitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.myUtilitiesLayout = (View) bindings[1];
        this.sharedWithMeLayout = (View) bindings[2];
        this.pendingInvitesText = (SpTextView) bindings[3];
        this.linkUtilitiesButton = (SpButton) bindings[4];
        this.pendingInvitesButton = (SpButton) bindings[5];
        this.getInviteButton = (SpButton) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ManageUtilitiesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR adds the view model bit while keeping any 0x2 invalidation that is already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told that property 51 changed, the same id that setVariable accepts.
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller learns the variable is not part of this
        // layout. A non-null value of the wrong type fails the cast with ClassCastException.
        if (51 == variableId) {
            setViewModel((ManageUtilitiesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is read from the view model here, so a rebind only clears the flags, and
            // hasPendingBindings turns false again.
            mDirtyFlags = 0L;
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
            // This assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2.
            // executeBindings treats both bits the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The local field count is 0 and no observable is registered, so no field change ever
        // triggers a rebind.
        return false;
    }
}
