package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_profile_corporate_account_pending_state: its views are the root only and it has no variables.
 */
public class LayoutProfileCorporateAccountPendingStateBinding extends RootOnlyBinding {

    public LayoutProfileCorporateAccountPendingStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
