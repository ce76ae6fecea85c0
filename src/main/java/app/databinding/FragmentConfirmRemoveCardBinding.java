/*
 * Inflates the confirm-remove-card layout and gathers its message text and two buttons into one
 * holder, rooted at the layout's LinearLayout. Views are looked up once at inflate time and stored
 * as found, with no presence check, so a field is null if the layout lacks that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/** The views of fragment_confirm_remove_card (ConfirmRemoveCardFragment). */
public final class FragmentConfirmRemoveCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SpTextView textViewMessage;
    public final SpButton buttonRemove;
    public final SpButton buttonCancel;

    private FragmentConfirmRemoveCardBinding(LinearLayout rootView, SpTextView textViewMessage,
                                             SpButton buttonRemove, SpButton buttonCancel) {
        this.rootView = rootView;
        this.textViewMessage = textViewMessage;
        this.buttonRemove = buttonRemove;
        this.buttonCancel = buttonCancel;
    }

    public static FragmentConfirmRemoveCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which the cast below needs; the add to the parent is then done by hand.
        View root = inflater.inflate(R.layout.fragment_confirm_remove_card, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentConfirmRemoveCardBinding((LinearLayout) root,
            ViewBindings.findChildViewById(root, R.id.textViewMessage),
            ViewBindings.findChildViewById(root, R.id.buttonRemove),
            ViewBindings.findChildViewById(root, R.id.buttonCancel));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
