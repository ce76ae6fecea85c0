/*
 * Binds an air-conditioner switch card to an AirconControlItem and keeps the two in step both
 * ways. setVariable() stores the item in optionalView and observes it as local id 0, and
 * executeBindings() observes the item's device as local id 1. onFieldChange() turns each observed
 * field change into one dirty bit, and executeBindings() recomputes only the values whose masks
 * those bits hit: icon tint, switch state, switch enabled, error text colours, label and
 * visibility, and device name. Toggling the switch runs the inverse listener, which updates the
 * device, calls the toggle callback and notifies the fields behind the switch and tint.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ListBindingAdapters;
import app.ui.items2.AirconControlItem;
import callback.ClickListenerImpl;
import fcu.model.FcuErrorStatus;
import fcu.model.FcuHomeStatus;

import kotlin.jvm.functions.Function1;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class SwitchCardBinding extends SummaryBinding3 implements ClickListenerImpl.ClickHandler {

    /**
     * Taken from bindings slot 1; it carries the click listener that reports the device.
     */
    public final ConstraintLayout cardLayout;
    public final View.OnClickListener clickListener;
    /**
     * Registered on the switch in executeBindings(); it acts only when the switch and the device's
     * isOn disagree.
     */
    public androidx.databinding.InverseBindingListener checkedChangeListener;
    /**
     * Bit 1 is a new item, bit 2 a device change, bits 4 to 256 item field changes and bit 512 a
     * full invalidate.
     */
    public long dirtyFlags;

    public SwitchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 sizes the bindings array; with no id map, all six views are found by their binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private SwitchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local ids onFieldChange() handles: 0 for the item and 1 for its device.
        super(bindingComponent, root, 2, (CardView) bindings[0], (AppCompatImageView) bindings[3], (SwitchCompat) bindings[5], (SpTextView) bindings[2], (SpTextView) bindings[4]);
        // Pushes the switch state back into the bound item (two-way binding)
        this.checkedChangeListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean checked = ((SwitchCompat) SwitchCardBinding.this.hintView).isChecked();
                AirconControlItem airconControlItem = (AirconControlItem) SwitchCardBinding.this.optionalView;
                if (airconControlItem != null) {
                    FcuHomeStatus device = airconControlItem.getDevice();
                    // Comparing first stops a loop: when executeBindings() sets the switch from
                    // the device, the states already agree and nothing is notified.
                    if (device.isOn() != checked) {
                        device.setOn(checked);
                        Function1<Boolean, kotlin.Unit> onToggle = airconControlItem.getOnToggle();
                        if (onToggle != null) {
                            onToggle.invoke(checked);
                        }
                        // 20 and 13 are the field ids that onFieldChange() maps to bits 128 and 64, which gate
                        // the switch state and the icon tint in executeBindings().
                        airconControlItem.notifyPropertyChanged(20);
                        airconControlItem.notifyPropertyChanged(13);
                    }
                }
            }
        };
        this.dirtyFlags = -1L;
        ((CardView) this.titleView).setTag((Object) null);
        ((AppCompatImageView) this.subtitleView).setTag((Object) null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag((Object) null);
        ((SwitchCompat) this.hintView).setTag((Object) null);
        this.primaryTextView.setTag((Object) null);
        this.secondaryTextView.setTag((Object) null);
        // Storing this binding on the root under R.id.dataBinding lets the library find it again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListenerImpl(this, 1);
        // invalidateAll() replaces the -1 with bit 512 alone. Every mask in executeBindings() includes that bit, so the
        // first pass sets every view.
        invalidateAll();
    }

    /**
     * Local id 1, the device, sets bit 2 for field 0 only. Local id 0, the item, maps field 0 to
     * bit 1, 8 to 4, 10 to 8, 9 to 16, 15 to 32, 13 to 64, 20 to 128 and 23 to 256. Any other id
     * or field returns false.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            FcuHomeStatus fcuHomeStatus = (FcuHomeStatus) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        AirconControlItem airconControlItem = (AirconControlItem) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (i2 == 8) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (i2 == 10) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        if (i2 == 9) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        if (i2 == 15) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        if (i2 == 13) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        if (i2 == 20) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        if (i2 != 23) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing the flags in one locked step keeps a change that arrives mid-pass
        // for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AirconControlItem airconControlItem = (AirconControlItem) this.optionalView;
        int backgroundColor;
        boolean enabled;
        String displayName;
        String errorLabel;
        boolean hasError;
        int statusColor;
        int iconTint;
        boolean checked;
        // Each value has its own mask made of the item bit 1, the invalidate bit 512 and one
        // change bit (bit 2 for the device name), so one field change recomputes one value. A
        // value whose mask is not hit stays 0, false or null, and its view is left alone.
        if ((0x3ffL & dirty) != 0L) {
            statusColor = R.color.turquoise_blue;
            if ((dirty & 0x241L) != 0L) {
                // isOn selects turquoise_blue, otherwise pepper. With no item, the tint stays
                // 0.
                int colorRes = airconControlItem != null ? airconControlItem.getDevice().isOn() ? R.color.turquoise_blue : R.color.pepper : 0;
                iconTint = colorRes != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorRes) : 0;
            } else {
                iconTint = 0;
            }
            // Status 1 gives red, 2 to 4 orange, 5 keeps turquoise_blue, and anything else,
            // including -1 for no error, gives transparent; a missing item gives 0.
            if ((dirty & 0x209L) != 0L && airconControlItem != null) {
                FcuErrorStatus errorStatus = airconControlItem.getDevice().getErrorStatus();
                int status;
                // Example: a device with no error gives status -1, so statusColor and
                // backgroundColor are transparent, enabled is true, hasError false and errorLabel
                // empty text.
                if (errorStatus == null) {
                    status = -1;
                } else {
                    status = AirconControlItem.SwitchMapHolder.errorStatusMap[errorStatus.ordinal()];
                }
                if (status != 1) {
                    if (status != 2 && status != 3 && status != 4) {
                        if (status != 5) {
                            statusColor = R.color.transparent;
                        }
                    } else {
                        statusColor = R.color.orange;
                    }
                } else {
                    statusColor = R.color.red;
                }
            } else {
                statusColor = 0;
            }
            if ((dirty & 0x205L) != 0L && airconControlItem != null) {
                FcuErrorStatus errorStatus = airconControlItem.getDevice().getErrorStatus();
                int status;
                if (errorStatus == null) {
                    status = -1;
                } else {
                    status = AirconControlItem.SwitchMapHolder.errorStatusMap[errorStatus.ordinal()];
                }
                // This is the same status split as statusColor with lighter resources: 1 red_10, 2
                // to 4 orange_10, 5 turquoise_blue_10, otherwise transparent.
                backgroundColor = status != 1
                        ? status != 2 && status != 3 && status != 4
                        ? status != 5 ? R.color.transparent : R.color.turquoise_blue_10
                        : R.color.orange_10 : R.color.red_10;
            } else {
                backgroundColor = 0;
            }
            if ((dirty & 0x301L) != 0L && airconControlItem != null) {
                FcuErrorStatus errorStatus = airconControlItem.getDevice().getErrorStatus();
                int status;
                if (errorStatus == null) {
                    status = -1;
                } else {
                    status = AirconControlItem.SwitchMapHolder.errorStatusMap[errorStatus.ordinal()];
                }
                // The switch is disabled only for statuses 2 to 5; status 1, -1 for no error and
                // any other value leave it enabled, while a missing item gives false.
                if (status == 1 || status != 2 && status != 3 && status != 4 && status != 5) {
                    enabled = true;
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            // hasError is true only when the device reports a non-null error status.
            hasError = (dirty & 0x221L) != 0L && airconControlItem != null && airconControlItem.getDevice().getErrorStatus() != null;
            checked = (dirty & 0x281L) != 0L && airconControlItem != null ? airconControlItem.getDevice().isOn() : false;
            // A present item always yields text, either the error's label or empty text when there
            // is no error or no label; null means the mask was not hit or no item is set.
            if ((dirty & 0x211L) != 0L && airconControlItem != null) {
                FcuErrorStatus errorStatus = airconControlItem.getDevice().getErrorStatus();
                if (errorStatus != null) {
                    errorLabel = errorStatus.getLabel();
                    if (errorLabel == null) {
                        errorLabel = "";
                    }
                } else {
                    errorLabel = "";
                }
            } else {
                errorLabel = null;
            }
            if ((dirty & 0x203L) != 0L) {
                FcuHomeStatus device;
                if (airconControlItem != null) {
                    device = airconControlItem.getDevice();
                } else {
                    device = null;
                }
                // The device goes to updateRegistration under local id 1, the id onFieldChange() treats as the device. Bit 2
                // from that path gates displayName.
                updateRegistration(1, device);
                // A null device clears the name text.
                if (device != null) {
                    displayName = device.getDisplayName();
                } else {
                    displayName = null;
                }
            } else {
                displayName = null;
            }
        } else {
            displayName = null;
            checked = false;
            enabled = false;
            statusColor = 0;
            iconTint = 0;
            hasError = false;
            errorLabel = null;
            backgroundColor = 0;
        }
        // setImageTintList exists from API 21, so older devices keep their existing tint.
        if ((dirty & 0x241L) != 0L && android.os.Build.VERSION.SDK_INT >= 21) {
            ((AppCompatImageView) this.subtitleView).setImageTintList(ColorStateList.valueOf(iconTint));
        }
        if ((0x200L & dirty) != 0L) {
            // Listeners are attached only on a full invalidate, which also covers the first pass.
            this.cardLayout.setOnClickListener(this.clickListener);
            // The null argument sets no plain checked-change listener; the library calls
            // checkedChangeListener when the checked state changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners((SwitchCompat) this.hintView, null, this.checkedChangeListener);
        }
        if ((dirty & 0x281L) != 0L) {
            // The library adapter changes the switch only when its state differs, so an unchanged
            // device does not fire the inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked((SwitchCompat) this.hintView, checked);
        }
        if ((0x301L & dirty) != 0L) {
            ((SwitchCompat) this.hintView).setEnabled(enabled);
        }
        if ((dirty & 0x205L) != 0L) {
            // backgroundColor is passed to setTextColor and statusColor to setStatusColor, both on
            // primaryTextView.
            ListBindingAdapters.setTextColor(this.primaryTextView, backgroundColor);
        }
        if ((dirty & 0x209L) != 0L) {
            ListBindingAdapters.setStatusColor(this.primaryTextView, statusColor);
        }
        if ((0x211L & dirty) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryTextView, errorLabel);
        }
        if ((0x221L & dirty) != 0L) {
            ListBindingAdapters.setVisible(this.primaryTextView, hasError);
        }
        if ((dirty & 0x203L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryTextView, displayName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 50 is taken as the item; any other id returns false and changes
        // nothing.
        if (50 != i) {
            return false;
        }
        AirconControlItem airconControlItem = (AirconControlItem) obj;
        // Local id 0 is the id onFieldChange() treats as the item, so its field changes map to bits 4 through
        // 256.
        updateRegistration(0, airconControlItem);
        // optionalView holds the item; executeBindings(), onClick() and checkedChangeListener all
        // read it from there.
        this.optionalView = airconControlItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int i, View view) {
        // The device handed to onDeviceSelected is read from the item at click time; with no item
        // or no callback nothing happens.
        AirconControlItem airconControlItem = (AirconControlItem) this.optionalView;
        if (airconControlItem != null) {
            Function1<FcuHomeStatus, kotlin.Unit> onDeviceSelected = airconControlItem.getOnDeviceSelected();
            if (onDeviceSelected != null) {
                onDeviceSelected.invoke(airconControlItem.getDevice());
            }
        }
    }
}
