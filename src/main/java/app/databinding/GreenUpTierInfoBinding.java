package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_greenup_tier_info: its views are the root only and it has no variables.
 */
public class GreenUpTierInfoBinding extends RootOnlyBinding {

    public GreenUpTierInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
