/*
 * Binds one row to an item's electric user: its icon URL and placeholder image, its title, and its
 * percent formatted into a string. setVariable stores the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * lock. When either bit was set, it reads the user's fields and writes them to the icon,
 * description and button views through the shared binding adapters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.ListBindingAdapters;
import app.ui.items.ElectricUsersItem;
import app.profile.ElectricUserModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class AmountDetailsBinding extends ComponentBinding {

    /** The item variable (id 50). */
    private ElectricUsersItem extraView;

    public AmountDetailsBinding(DataBindingComponent delegate,
            View root) {
        // mapBindings collects the tagged views of the inflated layout into a four-slot array:
        // slot 0 is the root container and slots 1 to 3 are the image and two text views handed to
        // the superclass.
        this(delegate, root, ViewDataBinding.mapBindings(delegate, root, 4, null, null));
    }

    private AmountDetailsBinding(DataBindingComponent delegate, View root, Object[] bindings) {
        // Field initializers, including the all-ones dirtyFlags, run after this super call returns
        // and before the rest of this constructor body.
        super(delegate, root, 0, (ImageView) bindings[1]
            , (SpTextView) bindings[2]
            , (SpTextView) bindings[3]
            , 3);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ImageView) iconView).setTag(null);
        description.setTag(null);
        ((SpTextView) button).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial value with bit 0x2, which still lies inside the 0x3 mask
        // tested in executeBindings, so the first pass writes every view even before an item is
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // This binding registers no observable fields, so this callback never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 50 is the id of the item variable of this layout
        if (50 == variableId) {
            // A different type under id 50 throws ClassCastException; null is accepted and gives a
            // null title and a zero percent on the next pass.
            extraView = (ElectricUsersItem) variable;
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and resetting under the same lock means a setVariable that runs during this
            // pass sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ElectricUsersItem requirement = (ElectricUsersItem) this.extraView;
        Integer image = null;
        String iconUrl = null;
        int placeholder = 0;
        // Either the item bit 0x1 or the invalidate bit 0x2 makes this nonzero; with no bit set,
        // no view is touched.
        long changed = dirtyFlags & 0x3L;
        String title;
        String percentText;

        if (changed != 0) {
            ElectricUserModel electricUser;
            if (requirement != null) {
                electricUser = requirement.electricUser;
            } else {
                electricUser = null;
            }
            int percent;
            if (electricUser != null) {
                image = electricUser.image;
                iconUrl = electricUser.iconUrl;
                title = electricUser.title;
                percent = electricUser.percent;
            } else {
                iconUrl = null;
                title = null;
                percent = 0;
            }
            // safeUnbox turns a null image into 0, so a missing user or image gives loadImage
            // placeholder 0 instead of failing on unboxing.
            placeholder = ViewDataBinding.safeUnbox(image);
            // The percent fills a string resource looked up by its numeric id; with no user it is
            // 0, so the button shows the formatted zero rather than empty text.
            percentText = ((SpTextView) button).getResources().getString(2131886898, Integer.valueOf(percent));
        } else {
            percentText = null;
            title = null;
        }
        if (changed != 0) {
            ListBindingAdapters.loadImage((ImageView) iconView, iconUrl, placeholder);
            BindingAdapters.setText(description, title);
            BindingAdapters.setText((SpTextView) button, percentText);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
