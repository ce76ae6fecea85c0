/*
 * Keeps direct references to the views of the maintenance booking layout, so callers use fields
 * instead of repeated lookups. inflate builds the view tree and passes its root to bind, which
 * casts the root and runs the private constructor. The constructor finds each of the six views
 * once and stores it. Nothing checks that a lookup succeeded, so a field whose id the layout lacks
 * stays null, and code that uses it must allow for that.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_tengah_maintenance_booking (TengahMaintenanceBookingFragment): the
 * premise's address and its upcoming servicing appointment, with the button that changes it.
 */
public final class FragmentTengahMaintenanceBookingBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView premiseAddressTextView;
    public final View upcomingAppointmentView;
    public final SpTextView appointmentDateTextView;
    public final SpTextView cannotChangeAppointmentTV;
    public final SpButton changeAppointmentBtn;
    public final SpTextView noAppointmentTextView;

    private FragmentTengahMaintenanceBookingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.premiseAddressTextView = rootView.findViewById(R.id.premiseAddressTextView);
        this.upcomingAppointmentView = rootView.findViewById(R.id.upcomingAppointmentView);
        this.appointmentDateTextView = rootView.findViewById(R.id.appointmentDateTextView);
        this.cannotChangeAppointmentTV = rootView.findViewById(R.id.cannotChangeAppointmentTV);
        this.changeAppointmentBtn = rootView.findViewById(R.id.changeAppointmentBtn);
        this.noAppointmentTextView = rootView.findViewById(R.id.noAppointmentTextView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahMaintenanceBookingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets it supply the root's layout params while
        // the attach is left to the next step; a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_tengah_maintenance_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTengahMaintenanceBookingBinding bind(View view) {
        // Throws ClassCastException unless the view is a LinearLayout, so only a root of that type
        // may be passed.
        return new FragmentTengahMaintenanceBookingBinding((LinearLayout) view);
    }
}
