/*
 * Row binding for the members heading of a premise. executeBindings writes the heading with the
 * member count and shows the Manage link only when the header says the user is the owner. It also
 * wires the link to the row's AccountActionListener.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.adapters.AccountActionListener;
import app.ui.adapter.UtilityAccountRowItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.utility.UtilityMemberHeader;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of item_utility_member_header_v2: the members heading of a premise's details with their count;
 * for the owner, its Manage link goes to the row's AccountActionListener (manage the members' access).
 * Its row item is a UtilityAccountRowItem.
 */
public class MemberHeaderBinding extends ListRowBinding<UtilityAccountRowItem> {

    @NonNull
    public final SpTextView textViewMemberCount;
    @NonNull
    public final SpTextView textViewManage;

    public MemberHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        textViewMemberCount = root.findViewById(R.id.textViewMemberCount);
        textViewManage = root.findViewById(R.id.textViewManage);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A row whose model is not a UtilityMemberHeader is skipped, and so is a missing item or
        // clean flags. In each case the views keep what they showed before.
        if ((dirtyFlags & 0x3L) == 0 || item == null || !(item.getModel() instanceof UtilityMemberHeader)) return;
        UtilityMemberHeader header = (UtilityMemberHeader) item.getModel();
        AccountActionListener listener = item.getCallback();
        // The heading is the member_details string, one space, then getMemberSizeDisplay. A label
        // L and a display value D give "L D".
        textViewMemberCount.setText(getRoot().getContext().getString(R.string.member_details) + " " + header.getMemberSizeDisplay());
        textViewManage.setVisibility(header.isOwner() ? View.VISIBLE : View.GONE);
        // A null listener clears the click handler, so no handler set by an earlier bind stays on
        // the link.
        textViewManage.setOnClickListener(listener == null ? null : v -> listener.onManageMemberAccessClicked());
    }
}
