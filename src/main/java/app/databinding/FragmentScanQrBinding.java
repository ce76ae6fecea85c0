/*
 * Binds the views of a QR scanning screen. bind takes an already inflated root, looks up ten child
 * views by id in one loop and hands them to the private constructor, which only stores them.
 * Because the constructor is private, bind is the only way to get an instance, so every instance
 * holds a non-null reference in each field. The root itself must be a FrameLayout, or the cast in
 * bind throws ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_scan_qr; ScanQRFragment binds the inflated view.
 */
public final class FragmentScanQrBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageView imageViewToggleFlash;

    public final LinearLayout layoutOnCameraInstruction;

    public final LinearLayout layoutSerialNum;

    public final LinearLayout layoutToggleFlash;

    public final DecoratedBarcodeView qrCodeScannerView;

    public final TextView textViewAlternativeMsg;

    public final TextView textViewFocus;

    public final TextView textViewInstructions;

    public final TextView textViewOnCamera;

    public final TextView textViewToggleFlash;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null.
     */
    private FragmentScanQrBinding(FrameLayout rootView, ImageView imageViewToggleFlash,
        LinearLayout layoutOnCameraInstruction, LinearLayout layoutSerialNum, LinearLayout layoutToggleFlash,
        DecoratedBarcodeView qrCodeScannerView, TextView textViewAlternativeMsg, TextView textViewFocus,
        TextView textViewInstructions, TextView textViewOnCamera, TextView textViewToggleFlash) {
        this.rootView = rootView;
        this.imageViewToggleFlash = imageViewToggleFlash;
        this.layoutOnCameraInstruction = layoutOnCameraInstruction;
        this.layoutSerialNum = layoutSerialNum;
        this.layoutToggleFlash = layoutToggleFlash;
        this.qrCodeScannerView = qrCodeScannerView;
        this.textViewAlternativeMsg = textViewAlternativeMsg;
        this.textViewFocus = textViewFocus;
        this.textViewInstructions = textViewInstructions;
        this.textViewOnCamera = textViewOnCamera;
        this.textViewToggleFlash = textViewToggleFlash;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Binds the views of an inflated fragment_scan_qr; fails naming the first view it lacks. */
    public static FragmentScanQrBinding bind(View rootView) {
        // The order of this array fixes the order of views. The cast at index i in the constructor
        // call must match the type behind ids[i]: for example, index 4 is qrCodeScannerView and is
        // cast to DecoratedBarcodeView. Adding a view means appending its id here and adding its
        // cast and argument at the same index.
        int[] ids = {R.id.imageViewToggleFlash, R.id.layoutOnCameraInstruction, R.id.layoutSerialNum,
            R.id.layoutToggleFlash, R.id.qrCodeScannerView, R.id.textViewAlternativeMsg, R.id.textViewFocus,
            R.id.textViewInstructions, R.id.textViewOnCamera, R.id.textViewToggleFlash};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // ViewBindings.findChildViewById searches the root's descendants but, unlike
            // findViewById, does not match the root itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first missing id, so the message names that view even if later ones are
            // absent too.
            if (views[i] == null) {
                // getResourceName turns the int id into its full resource name for the message,
                // and runs only on failure.
                throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // A view found under the right id but of another type passes the null check and fails here
        // with ClassCastException instead of the missing-view message.
        return new FragmentScanQrBinding((FrameLayout) rootView, (ImageView) views[0], (LinearLayout) views[1],
            (LinearLayout) views[2], (LinearLayout) views[3], (DecoratedBarcodeView) views[4],
            (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8],
            (TextView) views[9]);
    }
}
