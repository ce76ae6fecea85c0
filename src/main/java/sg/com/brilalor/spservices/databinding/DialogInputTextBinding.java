/*
 * Groups six views of the text input dialog behind one ConstraintLayout root. It has no bind or
 * inflate, so whoever constructs it must find and pass every view, and nothing here checks them
 * for null.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

/** View binding of layout/dialog_input_text: a title, a name field with its error and a confirm button. */
public final class DialogInputTextBinding implements ViewBinding {

    public final ConstraintLayout container;
    public final SpButton buttonConfirm;
    public final SpEditText editTextViewName;
    public final ImageView imageClose;
    public final SpTextView textViewNameError;
    public final SpTextView textViewTitle;

    /**
     * Arguments are stored as given, in this order. buttonConfirm comes before editTextViewName,
     * so callers passing views by position must match it.
     */
    public DialogInputTextBinding(ConstraintLayout container, SpButton buttonConfirm, SpEditText editTextViewName,
            ImageView imageClose, SpTextView textViewNameError, SpTextView textViewTitle) {
        this.container = container;
        this.buttonConfirm = buttonConfirm;
        this.editTextViewName = editTextViewName;
        this.imageClose = imageClose;
        this.textViewNameError = textViewNameError;
        this.textViewTitle = textViewTitle;
    }

    /**
     * The root is the container field itself; there is no separate root field.
     */
    @Override
    public View getRoot() {
        return container;
    }
}
