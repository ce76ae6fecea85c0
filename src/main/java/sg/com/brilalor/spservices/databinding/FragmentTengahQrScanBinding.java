/*
 * Binds the QR scan layout: a barcode scanner view, a hint text, and a flash toggle made of a
 * container with its own image and text. inflate gives the root the parent's layout params, adds
 * it to the parent only when asked, then calls bind. bind resolves all five ids in a set order and
 * throws a NullPointerException naming the first that is missing, so a returned binding has every
 * field non-null. The scanner type comes from the ZXing Android Embedded library, so its lookup
 * fails with ClassCastException if another kind of view holds the id.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_tengah_qr_scan: qrCodeScannerView, layoutToggleFlash, imageViewToggleFlash, textViewToggleFlash, tvLocateQrCode. */
public final class FragmentTengahQrScanBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final DecoratedBarcodeView qrCodeScannerView;

    public final LinearLayout layoutToggleFlash;

    public final ImageView imageViewToggleFlash;

    public final SpTextView textViewToggleFlash;

    public final SpTextView tvLocateQrCode;

    private FragmentTengahQrScanBinding(LinearLayout rootView, DecoratedBarcodeView qrCodeScannerView, LinearLayout layoutToggleFlash, ImageView imageViewToggleFlash, SpTextView textViewToggleFlash, SpTextView tvLocateQrCode) {
        this.rootView = rootView;
        this.qrCodeScannerView = qrCodeScannerView;
        this.layoutToggleFlash = layoutToggleFlash;
        this.imageViewToggleFlash = imageViewToggleFlash;
        this.textViewToggleFlash = textViewToggleFlash;
        this.tvLocateQrCode = tvLocateQrCode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahQrScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tengah_qr_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTengahQrScanBinding bind(View rootView) {
        int id;
        // The scanner is checked first; if it is absent, no other view is looked up and its id is
        // the one reported.
        id = R.id.qrCodeScannerView;
        DecoratedBarcodeView qrCodeScannerView = ViewBindings.findChildViewById(rootView, id);
        if (qrCodeScannerView == null) {
            throw missing(rootView, id);
        }
        // The container and its image and text are checked separately, so a layout that keeps the
        // container but drops its icon still fails at imageViewToggleFlash.
        id = R.id.layoutToggleFlash;
        LinearLayout layoutToggleFlash = ViewBindings.findChildViewById(rootView, id);
        if (layoutToggleFlash == null) {
            throw missing(rootView, id);
        }
        id = R.id.imageViewToggleFlash;
        ImageView imageViewToggleFlash = ViewBindings.findChildViewById(rootView, id);
        if (imageViewToggleFlash == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewToggleFlash;
        SpTextView textViewToggleFlash = ViewBindings.findChildViewById(rootView, id);
        if (textViewToggleFlash == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvLocateQrCode;
        SpTextView tvLocateQrCode = ViewBindings.findChildViewById(rootView, id);
        if (tvLocateQrCode == null) {
            throw missing(rootView, id);
        }
        // The root cast comes last, after all five checks have passed.
        return new FragmentTengahQrScanBinding((LinearLayout) rootView, qrCodeScannerView, layoutToggleFlash, imageViewToggleFlash, textViewToggleFlash, tvLocateQrCode);
    }

    /**
     * Returned, not thrown, so each check can write throw before it.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
