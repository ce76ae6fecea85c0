/*
 * Row binding for one member's access. executeBindings writes the member's name and checks the
 * radio button for their current access type. It then listens for a new choice and passes that
 * choice, with the member's details, to the row model's onChangeAccessType callback.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.adapter.MemberAccessRowItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.utility.AccessType;
import sg.com.brilalor.spservices.model.utility.MemberAccessDetails;
import sg.com.brilalor.spservices.model.utility.MemberAccessItem;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of item_member_access_detail: a member of the manage access list, their name and the access
 * chosen for them (full, limited or removed); its row item is a MemberAccessRowItem, and a new choice goes
 * to the item's onChangeAccessType.
 */
public class MemberAccessBinding extends ListRowBinding<MemberAccessRowItem> {

    @NonNull
    public final SpTextView textViewMemberName;
    @NonNull
    public final RadioGroup radioGroupAccess;

    public MemberAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        textViewMemberName = root.findViewById(R.id.textViewMemberName);
        radioGroupAccess = root.findViewById(R.id.radioGroupAccess);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are read and cleared under the lock, and the row binds only when bit 0x1 (from
        // setItem) or 0x2 is set. It also needs an item whose model has data; otherwise the views
        // keep what they showed before.
        if ((dirtyFlags & 0x3L) == 0 || item == null || item.getModel().getData() == null) return;
        MemberAccessItem model = item.getModel();
        MemberAccessDetails details = model.getData();
        textViewMemberName.setText(details.getMemberName());
        // The listener is removed before check(), so checking the saved choice does not reach
        // onChangeAccessType as if the user had picked it.
        radioGroupAccess.setOnCheckedChangeListener(null);
        // FULL and REMOVE each map to their own button. Any other value, null included, checks the
        // limited button; for example, REMOVE checks radioRemoveAccess.
        radioGroupAccess.check(details.getAccessType() == AccessType.FULL ? R.id.radioFullAccess
                : details.getAccessType() == AccessType.REMOVE ? R.id.radioRemoveAccess : R.id.radioLimitedAccess);
        // The lambda captures this bind's model and details. Each rebind sets a new listener, so
        // choices always go to the current member.
        radioGroupAccess.setOnCheckedChangeListener((group, checkedId) -> {
            if (model.getOnChangeAccessType() == null) return;
            // The id maps back the same way: any id that is neither full nor remove reports
            // LIMITED, including the -1 that RadioGroup passes when the check is cleared.
            model.getOnChangeAccessType().invoke(details, checkedId == R.id.radioFullAccess ? AccessType.FULL
                    : checkedId == R.id.radioRemoveAccess ? AccessType.REMOVE : AccessType.LIMITED);
        });
    }
}
