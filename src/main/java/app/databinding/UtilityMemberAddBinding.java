package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.adapters.AccountActionListener;
import app.ui.adapter.UtilityAccountRowItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.utility.UtilityMemberAdd;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of item_utility_member_add_v2: the owner's "invite a member" row of a premise's details; its row
 * item is a UtilityAccountRowItem, and a tap on the row goes to the row's AccountActionListener with the
 * premise's id and address.
 */
public class UtilityMemberAddBinding extends ListRowBinding<UtilityAccountRowItem> {

    @NonNull
    public final SpTextView textViewInviteAction;

    public UtilityMemberAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        textViewInviteAction = root.findViewById(R.id.textViewInviteAction);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0 && item != null && item.getModel() instanceof UtilityMemberAdd) {
            UtilityMemberAdd add = (UtilityMemberAdd) item.getModel();
            AccountActionListener listener = item.getCallback();
            textViewInviteAction.setText(add.getDisplay());
            getRoot().setOnClickListener(listener == null ? null
                    : v -> listener.onAddMemberClicked(add.getPremiseId(), add.getPremiseAddress()));
        }
    }
}
