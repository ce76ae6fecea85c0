/*
 * Exposes the retrieve payment form: postal code, block, floor, unit and last-four NRIC fields,
 * each with its own error text, plus an info icon, a subtitle and the proceed button. Only bind
 * exists, so the caller inflates the layout and hands over its scrolling root. The private
 * constructor then does thirteen independent lookups. None is checked, so a field whose id the
 * layout lacks is null.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_tengah_retrieve_payment (TengahRetrievePaymentFragment): the
 * address and NRIC fields with their error texts, and the proceed button.
 */
public final class FragmentTengahRetrievePaymentBinding implements ViewBinding {

    private final ScrollView rootView;

    public final TextView servicingSubTitleTextView;

    public final Button buttonCta;

    public final ImageView last4NricInfo;

    public final EditText postalCodeEditText;

    public final TextView textViewPostalCodeError;

    public final EditText premiseBlockEditText;

    public final TextView textViewBlockError;

    public final EditText floorEditText;

    public final TextView textViewFloorError;

    public final EditText unitNoEditText;

    public final TextView textViewUnitNoError;

    public final EditText last4NricEditText;

    public final TextView textViewNricError;

    private FragmentTengahRetrievePaymentBinding(ScrollView rootView) {
        this.rootView = rootView;
        // Lookups search the whole tree under the ScrollView; a view of the wrong class under an
        // id throws ClassCastException at its assignment.
        this.servicingSubTitleTextView = rootView.findViewById(R.id.servicingSubTitleTextView);
        this.buttonCta = rootView.findViewById(R.id.buttonCta);
        this.last4NricInfo = rootView.findViewById(R.id.last4NricInfo);
        // Each EditText is fetched next to its error TextView; they are paired by field name only,
        // and nothing here links them.
        this.postalCodeEditText = rootView.findViewById(R.id.postalCodeEditText);
        this.textViewPostalCodeError = rootView.findViewById(R.id.textViewPostalCodeError);
        this.premiseBlockEditText = rootView.findViewById(R.id.premiseBlockEditText);
        this.textViewBlockError = rootView.findViewById(R.id.textViewBlockError);
        this.floorEditText = rootView.findViewById(R.id.floorEditText);
        this.textViewFloorError = rootView.findViewById(R.id.textViewFloorError);
        this.unitNoEditText = rootView.findViewById(R.id.unitNoEditText);
        this.textViewUnitNoError = rootView.findViewById(R.id.textViewUnitNoError);
        this.last4NricEditText = rootView.findViewById(R.id.last4NricEditText);
        this.textViewNricError = rootView.findViewById(R.id.textViewNricError);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentTengahRetrievePaymentBinding bind(View view) {
        // Throws ClassCastException unless the view is a ScrollView.
        return new FragmentTengahRetrievePaymentBinding((ScrollView) view);
    }
}
