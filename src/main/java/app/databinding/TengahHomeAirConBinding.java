/*
 * Data binding for the air-conditioner control card on a home screen, driven by a
 * TengahHomeAirConControlViewModel set under variable id 51. executeBindings observes the view
 * model's control-items LiveData and its FcuHomeUiVisibility control state. From the state's
 * control UI mode it decides whether the list, button, card and shimmer are shown and which title
 * and status strings appear. Property changes on the control state arrive in onFieldChange, which
 * sets one dirty bit per property, so the next executeBindings touches only the views that depend
 * on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import app.fcu.state.FcuConnectionState;
import app.fcu.state.FcuHomeUiVisibility;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.binding.ListBindingAdapters;
import app.binding.ListItem;

public class TengahHomeAirConBinding extends TengahAirConBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Bit 1: items LiveData changed. 2: control state object replaced. 4: view model set. 8, 16,
     * 32, 64, 128 and 256: single properties of the control state. 512: full invalidate. 0x400 and
     * 0x800 are set only inside executeBindings, meaning shadow state not lost or lost.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.frostIcon, 7);
    }

    public TengahHomeAirConBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are collected; the frost icon has no binding tag, so viewIndexes puts it in
        // slot 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexes));
    }

    private TengahHomeAirConBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 2, is the number of observed local fields: slot 0 for the items
        // LiveData and slot 1 for the control state.
        super(bindingComponent, root, 2, (RecyclerView) bindings[6], (SpButton) bindings[5], (ImageView) bindings[7], (CardView) bindings[2],
                (SpTextView) bindings[4], (SpTextView) bindings[3], (ShimmerFrameLayout) bindings[1]);

        this.list.setTag(null);
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.shimmer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (51 == variableId) {
            this.viewModel = (TengahHomeAirConControlViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            this.notifyPropertyChanged(51);
            this.requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        FcuConnectionState disabledState = FcuConnectionState.WEBSOCKET_DISABLED;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int titleIdRes = 0;
        int statusIdRes = 0;
        boolean showShadowState = false;
        boolean controlsUiVisible = false;
        boolean shimmerVisibility = false;
        TengahHomeAirConControlViewModel viewModel = this.viewModel;
        FcuHomeUiVisibility controlState = null;
        List<ListItem> controlItems = null;
        // 0x3ff covers every externally set bit, so the state is read only when something changed.
        // The invalidate bit 512 is in every inner mask, so a full invalidate recomputes all
        // values.
        if ((0x3ffL & dirtyFlags) != 0L) {
            // 0x205 is items changed, view model set or invalidate; a control-state property
            // change alone does not re-read the list.
            if ((dirtyFlags & 0x205L) != 0L) {
                LiveData<List<ListItem>> controlItemsLive;
                if (viewModel != null) {
                    controlItemsLive = viewModel.getAcControlItemsLive();
                } else {
                    controlItemsLive = null;
                }

                // Registering in slot 0 observes the LiveData and replaces any earlier
                // registration in that slot; a null LiveData clears it, and controlItems then
                // stays null.
                this.updateLiveDataRegistration(0, controlItemsLive);
                if (controlItemsLive != null) {
                    controlItems = controlItemsLive.getValue();
                }
            }

            if ((dirtyFlags & 0x3feL) != 0L) {
                if (viewModel != null) {
                    controlState = viewModel.getControlState();
                }

                // Slot 1 observes the control state object, so its property changes reach
                // onFieldChange with localFieldId 1.
                this.updateRegistration(1, controlState);
                if ((dirtyFlags & 0x286L) != 0L && controlState != null) {
                    // 0x286 adds bit 128, the property with field id 9. The title resource is one
                    // of two ids, chosen by whether the mode is WEBSOCKET_DISABLED; a null state
                    // leaves 0.
                    titleIdRes = controlState.getMControlUIMode() == disabledState ? 2131891178 : 2131891166;
                }

                if ((dirtyFlags & 0x246L) != 0L && controlState != null) {
                    // 0x246 adds bit 64, field id 11, and picks the status resource the same way
                    // as the title.
                    statusIdRes = controlState.getMControlUIMode() == disabledState ? 2131887167 : 2131890911;
                }

                long shadowFlags = dirtyFlags & 0x236L;
                if (shadowFlags != 0L) {
                    // A null control state counts as shadow state not lost, which sets 0x400 so
                    // the frost check below uses the disabled test.
                    showShadowState = controlState != null && controlState.getMControlUIMode() == FcuConnectionState.SHADOW_STATE_LOST;
                    if (shadowFlags != 0L) {
                        if (showShadowState) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                }

                // The list is visible only when the mode is DEFAULT. 0x306 adds bit 256, field id
                // 28.
                controlsUiVisible = (dirtyFlags & 0x306L) != 0L && controlState != null && controlState.getMControlUIMode() == FcuConnectionState.DEFAULT;
                if ((dirtyFlags & 0x20eL) != 0L && controlState != null) {
                    // 0x20e adds bit 8, field id 40; the shimmer is shown only while the mode is
                    // WEBSOCKET_LOADING.
                    shimmerVisibility = controlState.getMControlUIMode() == FcuConnectionState.WEBSOCKET_LOADING;
                }
            }
        }

        // The card is shown when the shadow state is lost or the websocket is disabled
        boolean frostIconVisible = (dirtyFlags & 0x400L) != 0L && controlState != null && controlState.getMControlUIMode() == disabledState;
        // With frostFlags zero the visibility is forced to false, but the card is also left
        // untouched below, so the false is never applied.
        long frostFlags = 0x236L & dirtyFlags;
        if (frostFlags != 0L) {
            if (showShadowState) {
                frostIconVisible = true;
            }
        } else {
            frostIconVisible = false;
        }

        // Each view is updated only when its own mask matches, so one property change rebinds only
        // its dependents. For example, field id 33 sets bit 16, which passes the 0x216 button mask
        // and the 0x236 card mask.
        if ((0x306L & dirtyFlags) != 0L) {
            ListBindingAdapters.setVisible(this.list, controlsUiVisible);
        }

        if ((0x205L & dirtyFlags) != 0L) {
            ListBindingAdapters.setItems(this.list, controlItems, false, null, false, false);
        }

        if ((0x216L & dirtyFlags) != 0L) {
            ListBindingAdapters.setVisible(this.button, showShadowState);
        }

        if (frostFlags != 0L) {
            ListBindingAdapters.setVisible(this.card, frostIconVisible);
        }

        if ((dirtyFlags & 0x286L) != 0L) {
            this.titleText.setText(titleIdRes);
        }

        if ((dirtyFlags & 0x246L) != 0L) {
            this.statusText.setText(statusIdRes);
        }

        if ((dirtyFlags & 0x20eL) != 0L) {
            ListBindingAdapters.setVisible(this.shimmer, shimmerVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 512, which every mask in executeBindings includes.
            this.dirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for a handled change makes the base schedule a rebind; false leaves the
        // views as they are.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelAcControlItemsLive((LiveData) object, fieldId);
            case 1:
                return this.onChangeViewModelControlState((FcuHomeUiVisibility) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 is the whole-value change of the LiveData, which sets bit 1 and makes the list
     * items rebind.
     */
    private boolean onChangeViewModelAcControlItemsLive(LiveData<List<ListItem>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a control-state property id to its dirty bit: 0 to 2 (whole object), 40 to 8, 33 to 16,
     * 39 to 32, 11 to 64, 9 to 128 and 28 to 256. Any other id is ignored.
     */
    private boolean onChangeViewModelControlState(FcuHomeUiVisibility object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }
}
