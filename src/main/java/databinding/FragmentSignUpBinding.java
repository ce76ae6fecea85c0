/*
 * Binds the sign-up form, whose root is a ScrollView, to its fifteen views: five input fields each
 * paired with a text view, the consent box, the terms text, two buttons and a divider. inflate
 * builds the tree and calls bind, which only casts the root; the private constructor then finds
 * every view by id. No lookup is checked, so a field whose id the layout lacks stays null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_sign_up (SignUpFragment): the five fields with the hint under
 * each, the marketing consent, the terms text and the next / company sign-up buttons.
 */
public final class FragmentSignUpBinding implements ViewBinding {

    private final ScrollView rootView;

    /**
     * The fields come in pairs, each input followed by the text view whose id shares its prefix,
     * for example editTextEmail with emailExample.
     */
    public final EditText editTextEmail;
    public final TextView emailExample;
    public final EditText editTextPassword;
    public final TextView passwordExample;
    public final EditText editTextFullName;
    public final TextView fullNameExample;
    public final EditText editTextMobile;
    public final TextView mobileExample;
    public final EditText editTextReferralCode;
    public final TextView referralCodeExample;
    public final CheckBox checkBoxConsent;
    public final TextView textViewTerm;
    public final Button buttonSignUpNext;
    public final View containerDivider;
    public final Button buttonSignUpCompany;

    /**
     * findViewById searches the root and everything under it, so a view is found at any depth, and
     * the root's own id would also match.
     */
    private FragmentSignUpBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.editTextEmail = rootView.findViewById(R.id.editTextEmail);
        this.emailExample = rootView.findViewById(R.id.emailExample);
        this.editTextPassword = rootView.findViewById(R.id.editTextPassword);
        this.passwordExample = rootView.findViewById(R.id.passwordExample);
        this.editTextFullName = rootView.findViewById(R.id.editTextFullName);
        this.fullNameExample = rootView.findViewById(R.id.fullNameExample);
        this.editTextMobile = rootView.findViewById(R.id.editTextMobile);
        this.mobileExample = rootView.findViewById(R.id.mobileExample);
        this.editTextReferralCode = rootView.findViewById(R.id.editTextReferralCode);
        this.referralCodeExample = rootView.findViewById(R.id.referralCodeExample);
        this.checkBoxConsent = rootView.findViewById(R.id.checkBoxConsent);
        this.textViewTerm = rootView.findViewById(R.id.textViewTerm);
        this.buttonSignUpNext = rootView.findViewById(R.id.buttonSignUpNext);
        this.containerDivider = rootView.findViewById(R.id.containerDivider);
        this.buttonSignUpCompany = rootView.findViewById(R.id.buttonSignUpCompany);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passing parent without attaching gives the root parent's LayoutParams and returns the root
     * rather than parent. Attaching is then done by hand, which requires a non-null parent when
     * attachToParent is true.
     */
    public static FragmentSignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSignUpBinding bind(View view) {
        // A view that is not a ScrollView fails this cast with ClassCastException before any
        // lookup runs.
        return new FragmentSignUpBinding((ScrollView) view);
    }
}
