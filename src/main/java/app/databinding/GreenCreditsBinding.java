/*
 * Fills one certificate row. The click listener is created once with the binding and reads the
 * current item at tap time, so it is attached only when bit 0x2 is dirty. The three texts are set
 * whenever bit 0x1 or 0x2 is dirty and an item is present.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.items.CertificateItem;
import app.binding.ListBindingAdapters;
import sg.com.brilalor.spservices.R;

/**
 * Binding of item_rec_certificate: its row item is a CertificateItem, whose project, quantity and
 * date it shows; a tap on the row hands its model to the item's callback.
 */
public class GreenCreditsBinding extends ListRowBinding<CertificateItem> {

    /**
     * Reads this.item when tapped, so a row rebound to another item reports the new one. With a
     * null item, a tap does nothing.
     */
    private final View.OnClickListener rowClick = v -> {
        CertificateItem item = this.item;
        if (item != null) {
            item.getOnItemClick().invoke(item.getModel());
        }
    };

    public final TextView textViewProjectName;
    public final TextView textViewQuantity;
    public final TextView textViewDate;

    public GreenCreditsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        textViewProjectName = root.findViewById(R.id.textViewProjectName);
        textViewQuantity = root.findViewById(R.id.textViewQuantity);
        textViewDate = root.findViewById(R.id.textViewDate);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change marked after the reset is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x1 update the texts but leave the listener as it was set before;
        // since the listener reads item itself, it needs no re-attaching for that change.
        if ((dirtyFlags & 0x2L) != 0) {
            ListBindingAdapters.setOnClick(getRoot(), rowClick, null);
        }
        // A null item leaves the previous texts in place rather than clearing them.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            textViewProjectName.setText(item.getModel().getProjectName());
            textViewQuantity.setText(item.getModel().getTotalQuantityKwh());
            textViewDate.setText(item.getModel().getDate());
        }
    }
}
