/*
 * A view binding that keeps typed references to a form's root layout, submit button, remember
 * checkbox and two text inputs, so callers can reach them without lookups. The constructor
 * receives the layout's other views as well and assigns these five to fields. getRoot hands back
 * the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ConsentFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SpButton submitButton;

    @NonNull
    public final AppCompatCheckBox rememberCheckBox;

    @NonNull
    public final SpEditText emailInput;

    @NonNull
    public final SpEditText passwordInput;

    public ConsentFormBinding(@NonNull ConstraintLayout root, @NonNull SpButton submitButton,
            @NonNull AppCompatCheckBox rememberCheckBox, @NonNull SpEditText emailInput,
            @NonNull SpEditText passwordInput, @NonNull LinearLayout errorContainer,
            @NonNull SpTextView errorMessage, @NonNull SpTextView formTitle,
            @NonNull SpTextView loginOptionTitle, @NonNull SpTextView questionTitle,
            @NonNull View loadingView) {
        this.root = root;
        this.submitButton = submitButton;
        this.rememberCheckBox = rememberCheckBox;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout the constructor received, which is the root view the
        // ViewBinding contract asks for.
        return root;
    }

}
