package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_green_marketplace_details: its views are the root only and it has no variables.
 */
public class SolsaVexDetailBinding2 extends RootOnlyBinding {

    public SolsaVexDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
