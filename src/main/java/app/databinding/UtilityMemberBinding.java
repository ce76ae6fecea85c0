/*
 * Shows one premise member row from a UtilityAccountRowItem whose model is a UtilityMember.
 * setItem, or setVariable with id 50, stores the item, sets bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2. executeBindings copies name, member type, action text and content
 * descriptions onto the three texts and wires the action tap to the item's callback. Views are
 * found by id in the constructor instead of through a bindings array, and no observable fields are
 * tracked.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapters.AccountActionListener;
import app.ui.adapter.UtilityAccountRowItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.utility.UtilityMember;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of item_utility_account_member_v2: a member of the premise (name, access, and the action the
 * viewer may take on them: leave, cancel invite). The row's UtilityAccountRowItem arrives as variable 50
 * (what BindingAdapter sets for every row); a tap on the action goes to the row's AccountActionListener.
 */
public class UtilityMemberBinding extends ViewDataBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    public UtilityAccountRowItem item;
    @NonNull
    public final SpTextView textViewMemberName;
    @NonNull
    public final SpTextView textViewMemberType;
    @NonNull
    public final SpTextView textViewMemberAction;

    public UtilityMemberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, consistent with onFieldChange always returning false: the row is
        // rebound only when an item is set or everything is invalidated.
        super(bindingComponent, root, 0);
        textViewMemberName = root.findViewById(R.id.textViewMemberName);
        textViewMemberType = root.findViewById(R.id.textViewMemberType);
        textViewMemberAction = root.findViewById(R.id.textViewMemberAction);
        // Clears the root's tag before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable UtilityAccountRowItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 50 returns false and leaves the item unchanged.
        if (50 == variableId) {
            setItem((UtilityAccountRowItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item, or a model that is not a UtilityMember, skips every update, so the views
        // keep whatever the previous bind set, including the old click listener.
        if ((dirtyFlags & 0x3L) != 0 && item != null && item.getModel() instanceof UtilityMember) {
            UtilityMember member = (UtilityMember) item.getModel();
            AccountActionListener listener = item.getCallback();
            textViewMemberName.setText(member.getShowName());
            textViewMemberName.setContentDescription(member.getContentDescTitle());
            textViewMemberType.setText(member.getMemberType());
            textViewMemberType.setContentDescription(member.getContentDescDetail());
            textViewMemberAction.setText(member.getActionButton());
            // An empty action label hides the action text; getActionButton must not return null
            // here, since isEmpty is called on it.
            textViewMemberAction.setVisibility(member.getActionButton().isEmpty() ? View.GONE : View.VISIBLE);
            // With no callback the listener is cleared; otherwise the tap passes the invitation
            // id, display name, premise address and the action label as shown.
            textViewMemberAction.setOnClickListener(listener == null ? null : v -> listener.onActionButtonClicked(
                    member.getInvitationId(), member.getDisplayName(), member.getPremiseAddress(), member.getActionButton()));
        }
    }
}
