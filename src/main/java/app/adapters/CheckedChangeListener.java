/*
 * Routes checkbox and switch toggles from many screens through one OnCheckedChangeListener class.
 * Each constructor stores a target object and a fixed type code. onCheckedChanged switches on that
 * code, casts the target back and forwards the button and its new checked state. Codes 1 to 7 call
 * a static handler on a fragment class. Code 0 builds a CheckboxData from the button's label and
 * state for a list holder's callback, code 8 reports a filter id as selected or unselected, and
 * code 9 delegates to a wrapped listener.
 */
package app.adapters;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import charging.ConfirmChargeView;

import databinding.LaunchComponent;

import kotlin.jvm.functions.Function2;

import sg.com.brilalor.spservices.fragment.community.TaltaniaAccountConnectFragment;
import sg.com.brilalor.spservices.fragment.ev.ChargingInfoFragmentV2;
import sg.com.brilalor.spservices.fragment.ev.ChargingPointDetailFragmentV2;
import sg.com.brilalor.spservices.fragment.ev.ConfirmChargeFragmentV3;
import sg.com.brilalor.spservices.fragment.ev.MapDetailsFragmentV2;
import sg.com.brilalor.spservices.fragment.rec.RecPaymentFragment;
import sg.com.brilalor.spservices.fragment.tengah.TengahPaymentDetailFragment;
import sg.com.brilalor.spservices.model.co2.CheckboxData;
import sg.com.brilalor.spservices.widget.ChargingTypeInfoFilter;

import app.ui.CheckBoxDialog;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which checked-change action runs; set by the constructor used.
    public final int type;
    /**
     * Object the chosen action works on; its runtime class is set by the constructor and must
     * match the cast made for the same type code in onCheckedChanged, otherwise a
     * ClassCastException follows at toggle time.
     */
    public final Object target;

    /**
     * Wrapping an existing listener takes code 9, which no case names, so it falls to the default
     * branch and forwards every toggle unchanged.
     */
    public CheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.type = 9;
        this.target = onCheckedChangeListener;
    }

    /**
     * Code 4 hands the view to a static handler declared on ConfirmChargeFragmentV3, not on the
     * view's own class.
     */
    public CheckedChangeListener(ConfirmChargeView confirmChargeView) {
        this.type = 4;
        this.target = confirmChargeView;
    }

    public CheckedChangeListener(CheckboxItemViewHolder checkboxItemViewHolder) {
        this.type = 0;
        this.target = checkboxItemViewHolder;
    }

    public CheckedChangeListener(TaltaniaAccountConnectFragment taltaniaAccountConnectFragment) {
        this.type = 1;
        this.target = taltaniaAccountConnectFragment;
    }

    public CheckedChangeListener(ChargingInfoFragmentV2 chargingInfoFragmentV2) {
        this.type = 2;
        this.target = chargingInfoFragmentV2;
    }

    public CheckedChangeListener(ChargingPointDetailFragmentV2 chargingPointDetailFragmentV2) {
        this.type = 3;
        this.target = chargingPointDetailFragmentV2;
    }

    /**
     * Codes are not assigned in constructor order: 5 here, then 6, 8 and 7 below, so match by the
     * number, not by position.
     */
    public CheckedChangeListener(MapDetailsFragmentV2 mapDetailsFragmentV2) {
        this.type = 5;
        this.target = mapDetailsFragmentV2;
    }

    public CheckedChangeListener(RecPaymentFragment recPaymentFragment) {
        this.type = 6;
        this.target = recPaymentFragment;
    }

    public CheckedChangeListener(ChargingTypeInfoFilter chargingTypeInfoFilter) {
        this.type = 8;
        this.target = chargingTypeInfoFilter;
    }

    /**
     * Code 7 passes the component to a static handler declared on TengahPaymentDetailFragment.
     */
    public CheckedChangeListener(LaunchComponent launchComponent) {
        this.type = 7;
        this.target = launchComponent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                CheckboxItemViewHolder checkboxItemViewHolder = (CheckboxItemViewHolder) this.target;
                // The Kotlin intrinsic throws at once if the stored holder is null, before any
                // callback is read.
                Intrinsics.checkNotNullParameter(checkboxItemViewHolder, "this$0");
                Function2<CheckboxData, Integer, Unit> onCheckChanged = checkboxItemViewHolder.onCheckChanged;
                // A holder with no callback set ignores the toggle.
                if (onCheckChanged != null) {
                    // The position is read when the toggle happens, not when the listener was
                    // built, so it follows the holder's current place in its adapter; RecyclerView
                    // returns -1 (NO_POSITION) when the holder has no position.
                    onCheckChanged.invoke(new CheckboxData(compoundButton.getText().toString(), z), Integer.valueOf(checkboxItemViewHolder.getAdapterPosition()));
                    return;
                }
                return;
            case 1:
                TaltaniaAccountConnectFragment.onTermsCheckedChanged((TaltaniaAccountConnectFragment) this.target, compoundButton, z);
                return;
            case 2:
                ChargingInfoFragmentV2.onCheckedChanged((ChargingInfoFragmentV2) this.target, compoundButton, z);
                return;
            case 3:
                ChargingPointDetailFragmentV2.handleFavoriteToggle((ChargingPointDetailFragmentV2) this.target, compoundButton, z);
                return;
            case 4:
                ConfirmChargeFragmentV3.onDoNotRemindChanged((ConfirmChargeView) this.target, compoundButton, z);
                return;
            case 5:
                MapDetailsFragmentV2.onFavouriteCheckedChanged((MapDetailsFragmentV2) this.target, compoundButton, z);
                return;
            case 6:
                RecPaymentFragment.forwardTncCheckedChanged((RecPaymentFragment) this.target, compoundButton, z);
                return;
            case 7:
                TengahPaymentDetailFragment.onAcceptCheckedChanged((LaunchComponent) this.target, compoundButton, z);
                return;
            case 8:
                ChargingTypeInfoFilter chargingTypeInfoFilter = (ChargingTypeInfoFilter) this.target;
                int i = ChargingTypeInfoFilter.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chargingTypeInfoFilter, "this$0");
                // Checked reports the filter id through isSelected, unchecked through
                // isUnselected; both paths do nothing when no listener is set.
                if (z) {
                    ChargingTypeInfoFilter.SelectionListener selectionListener = chargingTypeInfoFilter.selectionListener;
                    if (selectionListener != null) {
                        String str = chargingTypeInfoFilter.id;
                        // A null id means a lateinit property was read before it was assigned; the
                        // Kotlin helper throws UninitializedPropertyAccessException, so the throw
                        // null after it is never reached.
                        if (str != null) {
                            selectionListener.isSelected(str);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("id");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    // Same order as the checked branch: the listener is tested first, so a missing
                    // listener returns quietly even if id is unset.
                    ChargingTypeInfoFilter.SelectionListener selectionListener2 = chargingTypeInfoFilter.selectionListener;
                    if (selectionListener2 != null) {
                        String str2 = chargingTypeInfoFilter.id;
                        if (str2 != null) {
                            selectionListener2.isUnselected(str2);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("id");
                            throw null;
                        }
                    } else {
                        return;
                    }
                }
            // The only constructor code not listed above is 9, so this branch serves the
            // wrapped-listener constructor alone and passes the button and state straight through.
            default:
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) this.target;
                int i2 = CheckBoxDialog.DEFAULT_INT;
                onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                return;
        }
    }
}
