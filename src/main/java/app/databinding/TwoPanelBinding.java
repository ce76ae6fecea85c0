/*
 * Holds the enable button and content layout of fragment_enable_notification as plain views.
 * inflate does the child lookups itself and the class has no separate bind method, so a binding
 * can only come from a freshly inflated layout. A missing child throws a NullPointerException
 * naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_enable_notification: the card asking the user to turn the app's
 * notifications on, with its enable button.
 */
public final class TwoPanelBinding implements ViewBinding {

    /**
     * Private and typed as View; getRoot is the only way to reach it.
     */
    private final View rootView;

    public final View buttonEnable;

    public final View contentLayout;

    private TwoPanelBinding(View rootView, View buttonEnable, View contentLayout) {
        this.rootView = rootView;
        this.buttonEnable = buttonEnable;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TwoPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's own root so the lookups search
        // it; it is added to parent by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_enable_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the lookup in progress so the failure message names the view that was missing,
        // e.g. contentLayout when the button was found.
        int id = R.id.buttonEnable;
        View buttonEnable = ViewBindings.findChildViewById(root, id);
        if (buttonEnable != null) {
            id = R.id.contentLayout;
            View contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout != null) {
                return new TwoPanelBinding(root, buttonEnable, contentLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
