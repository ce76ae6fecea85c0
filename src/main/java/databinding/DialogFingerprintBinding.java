/*
 * Binds dialog_fingerprint's root and four children; the only way to build it is the static bind,
 * which looks each child up by id in the given root view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/dialog_fingerprint; FingerprintDialogFragment shows the scan's state in
 * the icon and the status line, and closes on the cancel button.
 */
public final class DialogFingerprintBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView textViewFingerprintDescription;

    public final ImageView imageViewFingerprintIcon;

    public final TextView textViewFingerprintStatus;

    public final Button buttonCancel;

    /**
     * Private, so every instance comes from bind and its id lookups.
     */
    private DialogFingerprintBinding(LinearLayout rootView, TextView textViewFingerprintDescription,
        ImageView imageViewFingerprintIcon, TextView textViewFingerprintStatus, Button buttonCancel) {
        this.rootView = rootView;
        this.textViewFingerprintDescription = textViewFingerprintDescription;
        this.imageViewFingerprintIcon = imageViewFingerprintIcon;
        this.textViewFingerprintStatus = textViewFingerprintStatus;
        this.buttonCancel = buttonCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to LinearLayout, so a layout whose root is another type fails here with a
     * ClassCastException; findViewById returns null for an id it cannot find, so such a field ends
     * up null rather than failing at bind time.
     */
    public static DialogFingerprintBinding bind(View root) {
        return new DialogFingerprintBinding((LinearLayout) root,
            root.findViewById(R.id.textViewFingerprintDescription),
            root.findViewById(R.id.imageViewFingerprintIcon),
            root.findViewById(R.id.textViewFingerprintStatus), root.findViewById(R.id.buttonCancel));
    }
}
