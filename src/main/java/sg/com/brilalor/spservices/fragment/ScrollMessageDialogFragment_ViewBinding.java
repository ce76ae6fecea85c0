/*
 * Binds a ScrollMessageDialogFragment's title, message and positive button into its fields. It
 * makes the positive button dismiss the fragment's dialog directly, without calling any fragment
 * method. unbind clears those three fields and detaches the button's listener, and a second unbind
 * throws IllegalStateException.
 */
package sg.com.brilalor.spservices.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import u.z.c.i;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ScrollMessageDialogFragment_ViewBinding implements Unbinder {
    public ScrollMessageDialogFragment target;
    public View positiveButtonView;

    public ScrollMessageDialogFragment_ViewBinding(ScrollMessageDialogFragment scrollMessageDialogFragment, View view) {
        this.target = scrollMessageDialogFragment;
        scrollMessageDialogFragment.textViewTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        scrollMessageDialogFragment.textViewMessage = (TextView) Utils.findRequiredViewAsType(view, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
        View positiveView = Utils.findRequiredView(view, R.id.buttonPositive, "method 'onPositiveButtonClick'");
        // The positive button is looked up once and stored twice. It is cast into mButtonPositive
        // for the fragment, and kept raw in positiveButtonView so unbind can still remove the
        // listener after the fragment field is cleared.
        scrollMessageDialogFragment.mButtonPositive = (Button) Utils.castView(positiveView, R.id.buttonPositive, "field 'mButtonPositive'", Button.class);
        this.positiveButtonView = positiveView;
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                // The dialog field is read at click time, not bind time, so a dialog assigned
                // after binding is still found. If it is null when clicked, the else branch throws
                // instead of dismissing anything.
                Dialog dialog = scrollMessageDialogFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    i.a();
                    throw null;
                }
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is copied to a local so its fields can be cleared after this.target is set to
        // null.
        ScrollMessageDialogFragment scrollMessageDialogFragment = this.target;
        if (scrollMessageDialogFragment != null) {
            this.target = null;
            scrollMessageDialogFragment.textViewTitle = null;
            scrollMessageDialogFragment.textViewMessage = null;
            scrollMessageDialogFragment.mButtonPositive = null;
            this.positiveButtonView.setOnClickListener(null);
            this.positiveButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
