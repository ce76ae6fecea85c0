/*
 * Shows the title and description of a maintenance header row. Setting the row variable marks the
 * binding dirty and asks for a rebind. executeBindings then reads the row's model data and writes
 * both texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ev.model.EvMaintenanceDetails;
import app.evui.MaintenanceFaqItem;

/**
 * Binding of item_ev_maintenance_header, the first row of the EV maintenance list: the maintenance's
 * title and description (the row's EvMaintenanceDetails); variable 50 is the row.
 */
public class ItemEvMaintenanceHeaderBindingImpl extends RootOnlyBinding {

    public final TextView title;
    public final TextView description;
    private MaintenanceFaqItem item;

    public ItemEvMaintenanceHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Both views are found by their binding tags rather than by ID.
        title = root.findViewWithTag("binding_1");
        description = root.findViewWithTag("binding_2");
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable ID 50 is accepted; any other ID returns false and leaves the row
        // unchanged.
        if (variableId != 50) return false;
        item = (MaintenanceFaqItem) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The model's data is cast to EvMaintenanceDetails, so data of another type throws
        // ClassCastException. A null row gives null details, which clears both texts.
        EvMaintenanceDetails details = item == null ? null : (EvMaintenanceDetails) item.model.getData();
        title.setText(details == null ? null : details.getTitle());
        description.setText(details == null ? null : details.getDescription());
    }
}
