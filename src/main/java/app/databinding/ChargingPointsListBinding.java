/*
 * Holds direct references to a constraint-layout screen's root, a button and a RecyclerView, all
 * handed in already inflated; getRoot returns the stored root so the binding can be used wherever
 * a ViewBinding is expected.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ChargingPointsListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SpButton btnConnectABCDE;

    @NonNull
    public final RecyclerView recyclerViewConnectableChargingPoints;

    /**
     * Every view arrives already inflated and looked up by the caller. The buttonLaunchQRCode
     * argument becomes btnConnectABCDE, and the references stay fixed for the life of the binding.
     */
    public ChargingPointsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull SpButton buttonLaunchQRCode,
            @NonNull RecyclerView recyclerViewConnectableChargingPoints, @NonNull SpTextView view) {
        this.rootView = rootView;
        this.btnConnectABCDE = buttonLaunchQRCode;
        this.recyclerViewConnectableChargingPoints = recyclerViewConnectableChargingPoints;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
