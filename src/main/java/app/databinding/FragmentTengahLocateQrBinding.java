/*
 * Binds three text views under a LinearLayout root. inflate always inflates without attaching,
 * adds the root to parent itself when asked, and in both cases hands the root to bind. bind looks
 * up each view in turn and throws at the first one absent. The private constructor only stores the
 * checked views, so an instance from either factory has all three fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_tengah_locate_qr: content1Tv, content2Tv, content3Tv. */
public final class FragmentTengahLocateQrBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView content1Tv;

    public final SpTextView content2Tv;

    public final SpTextView content3Tv;

    private FragmentTengahLocateQrBinding(LinearLayout rootView, SpTextView content1Tv, SpTextView content2Tv, SpTextView content3Tv) {
        this.rootView = rootView;
        this.content1Tv = content1Tv;
        this.content2Tv = content2Tv;
        this.content3Tv = content3Tv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahLocateQrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout's own root. Had
        // the inflater attached it, it would return parent, and bind would then search and cast
        // the wrong view.
        View root = inflater.inflate(R.layout.fragment_tengah_locate_qr, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTengahLocateQrBinding bind(View rootView) {
        // id is reused for each lookup, so every throw reports the id that just failed.
        int id;
        id = R.id.content1Tv;
        SpTextView content1Tv = ViewBindings.findChildViewById(rootView, id);
        if (content1Tv == null) {
            throw missing(rootView, id);
        }
        id = R.id.content2Tv;
        SpTextView content2Tv = ViewBindings.findChildViewById(rootView, id);
        if (content2Tv == null) {
            throw missing(rootView, id);
        }
        id = R.id.content3Tv;
        SpTextView content3Tv = ViewBindings.findChildViewById(rootView, id);
        if (content3Tv == null) {
            throw missing(rootView, id);
        }
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new FragmentTengahLocateQrBinding((LinearLayout) rootView, content1Tv, content2Tv, content3Tv);
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missing(...) and the
     * compiler sees that branch end.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
