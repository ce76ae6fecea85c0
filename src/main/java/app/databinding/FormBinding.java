package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding over a ConstraintLayout form. It has no variables and no dirty tracking, and its
 * views are fixed once constructed.
 */
public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SpButton button;

    public final AppCompatEditText editTextFirst;

    public final AppCompatEditText editTextSecond;

    public final SpTextView labelFirst;

    public final SpTextView labelSecond;

    /**
     * Of the views passed in, only the root, the button, both edit texts and both labels are kept.
     * Nothing else is reachable through this object.
     */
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
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
