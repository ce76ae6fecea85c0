/*
 * Binds FingerprintDialogFragment's optional icon ImageView and required status TextView, and
 * wires buttonCancel as a cancel action. A cancel tap first calls the fragment's a(false, false).
 * It then reports a failed result through listener.onFingerprintResult(false), but only when a
 * listener is set. unbind clears both view fields and the cancel listener, and throws if it is run
 * twice.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FingerprintDialogFragment_ViewBinding implements Unbinder {

    public FingerprintDialogFragment target;

    public View closeButton;

    public FingerprintDialogFragment_ViewBinding(final FingerprintDialogFragment fragment, View source) {
        target = fragment;

        // Because the icon is optional, a layout without imageViewFingerprintIcon leaves this
        // field null. A missing status TextView on the next line makes the binding fail instead.
        fragment.mImageViewFingerprintIcon = Utils.findOptionalViewAsType(source, R.id.imageViewFingerprintIcon, "field 'mImageViewFingerprintIcon'", ImageView.class);
        fragment.mFingerprintStatusTextView = Utils.findRequiredViewAsType(source, R.id.textViewFingerprintStatus, "field 'mFingerprintStatusTextView'", TextView.class);

        closeButton =  Utils.findRequiredView(source, R.id.buttonCancel, "method 'onCancelClick'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.a(false, false);
                if (fragment.listener != null) {
                    fragment.listener.onFingerprintResult(false);
                }
            }
        });
    }

    @Override
    public void unbind() {
        FingerprintDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewFingerprintIcon = null;
        target.mFingerprintStatusTextView = null;

        closeButton.setOnClickListener(null);
        closeButton = null;

    }
}
