/*
 * Binds an already inflated placeholder view by checking that each of four ids exists under it,
 * then hands the found views to the private constructor in a fixed order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/layout_placeholder_v2, the empty state of the notification list: icon,
 * title, message and an action button (log in).
 */
public final class NotificationPlaceholderBinding implements ViewBinding {

    private final View rootView;

    public final View buttonPlaceholderActionV2;

    public final View imagePlaceholder;

    public final View subtitleText;

    public final TextView titleText;

    private NotificationPlaceholderBinding(View rootView, View buttonPlaceholderActionV2,
            View imagePlaceholder, View subtitleText, TextView titleText) {
        this.rootView = rootView;
        this.buttonPlaceholderActionV2 = buttonPlaceholderActionV2;
        this.imagePlaceholder = imagePlaceholder;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NotificationPlaceholderBinding bind(View rootView) {
        // The order of this array is the constructor's argument order: button, icon, message,
        // title. Only the title at index 3 is cast, to TextView; the others stay plain Views.
        int[] ids = {R.id.buttonPlaceholderActionV2, R.id.imageViewPlaceholderIconV2,
                R.id.textViewPlaceholderMessageV2, R.id.textViewPlaceholderTitleV2};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Looks among rootView's children. The loop stops at the first missing id and names
            // it; for example, a missing icon throws at i = 1, before the message or title are
            // looked up.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new NotificationPlaceholderBinding(rootView, views[0], views[1], views[2], (TextView) views[3]);
    }
}
