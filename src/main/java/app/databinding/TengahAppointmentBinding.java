/*
 * Abstract data-binding base that stores references to an appointment card layout's views, handed
 * in by a subclass constructor. It also has a public viewModel field for that subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class TengahAppointmentBinding extends ViewDataBinding {
    public TengahAppointmentViewModel viewModel;

    @NonNull
    public final SpButton buttonAppointment;

    @NonNull
    public final SpTextView iconText1;

    @NonNull
    public final SpTextView iconText2;

    @NonNull
    public final SpTextView iconText3;

    @NonNull
    public final SpTextView iconText4;

    @NonNull
    public final SpTextView iconText5;

    @NonNull
    public final SpTextView iconText6;

    @NonNull
    public final SpTextView iconText7;

    @NonNull
    public final SpButton button;

    @NonNull
    public final SpTextView extraView;

    @NonNull
    public final CardView footerView;

    /**
     * iconText1 to iconText7 take txtLabel, txtLocation, txtNric, txtPeopleCount, txtQueueNumber,
     * txtTitle and txtTrailing, in that order. button is the same view as buttonAppointment,
     * extraView is the same view as iconText6, and footerView is txtContainer. Because these
     * fields are aliases, a change made through one shows up on the other.
     */
    public TengahAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SpButton buttonAppointment, SpTextView iconText1, SpTextView iconText2,
            LinearLayout linearLayout, CardView txtContainer, SpTextView txtLabel,
            SpTextView txtLeading, SpTextView txtLocation, SpTextView txtNric,
            SpTextView txtPeopleCount, SpTextView txtQueueLabel, SpTextView txtQueueNumber,
            View txtTime, SpTextView txtTitle, SpTextView txtTrailing, SpTextView txtValue) {
        // The local field count passes through to ViewDataBinding, which sizes its observer slots
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAppointment = buttonAppointment;
        this.iconText1 = txtLabel;
        this.iconText2 = txtLocation;
        this.iconText3 = txtNric;
        this.iconText4 = txtPeopleCount;
        this.iconText5 = txtQueueNumber;
        this.iconText6 = txtTitle;
        this.iconText7 = txtTrailing;
        this.button = buttonAppointment;
        this.extraView = txtTitle;
        this.footerView = txtContainer;
    }

}
