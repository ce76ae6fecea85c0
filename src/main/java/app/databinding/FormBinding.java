/*
 * View binding for a two-field contact form. It inflates the layout and looks up these views by
 * id: the send button, the two edit texts and their labels, the title text and the second field's
 * error text. It holds them as final fields. The constructor also accepts views it does not keep,
 * and inflate passes null for those, so only the stored fields are available.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SpButton button;

    public final AppCompatEditText editTextFirst;

    public final AppCompatEditText editTextSecond;

    public final SpTextView labelFirst;

    public final SpTextView labelSecond;

    public final SpTextView textviewSecondError;

    public final SpTextView textviewTitle;

    public FormBinding(ConstraintLayout rootView, SpButton button,
            AppCompatEditText editTextFirst, AppCompatEditText editTextSecond,
            ImageView viewFirstRequired, LinearLayout viewFirstError,
            SpTextView labelFirst, SpTextView textviewFirstError,
            SpTextView textviewTitle, SpTextView labelSecond,
            SpTextView textviewSecondError, SpTextView textviewFooter,
            View viewSpacer) {
        this.rootView = rootView;
        this.button = button;
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.textviewSecondError = textviewSecondError;
        this.textviewTitle = textviewTitle;
    }

    /** Inflates R.layout.form (AnomalyAlertFragment's contact form). */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent rather than the inflated
        // view. In that case the parent itself becomes rootView and must be a ConstraintLayout for
        // the cast below to succeed.
        View root = inflater.inflate(R.layout.form, parent, attachToParent);
        // Each lookup is matched to a constructor parameter by position. The email field and label
        // fill the first slots, the mobile field, label and error fill the second slots, and the
        // alert text becomes the title.
        return new FormBinding((ConstraintLayout) root, root.findViewById(R.id.buttonSend),
                root.findViewById(R.id.editTextEmailAddress), root.findViewById(R.id.editTextMobile),
                null, null, root.findViewById(R.id.labelEmailAddress), null, root.findViewById(R.id.textViewAlert),
                root.findViewById(R.id.labelMobile), root.findViewById(R.id.textViewMobileError), null, null);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
