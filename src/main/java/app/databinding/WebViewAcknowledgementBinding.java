/*
 * Holds the Next button, divider and ObservableWebView of web_view_acknowledgement under a
 * ConstraintLayout root. inflate creates the tree unattached, adds it to the parent when asked,
 * then looks up the three children in order and builds the binding only when all are present. The
 * first one missing raises a NullPointerException with its resource name. There is no separate
 * bind method, so a binding can only come from inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.ObservableWebView;
import sg.com.brilalor.spservices.widget.SpButton;

/**
 * The views of web_view_acknowledgement: a page in a web view with a Next button under a divider
 * (the green credits introduction and terms).
 */
public final class WebViewAcknowledgementBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final SpButton buttonNext;
    @NonNull public final View viewDivider;
    @NonNull public final ObservableWebView webView;

    private WebViewAcknowledgementBinding(@NonNull ConstraintLayout rootView, @NonNull SpButton buttonNext,
            @NonNull View viewDivider, @NonNull ObservableWebView webView) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.viewDivider = viewDivider;
        this.webView = webView;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing the View return type of ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewAcknowledgementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps root as the inflated layout's own root; when attachToParent is true,
        // parent must be non-null despite @Nullable, since addView is called on it.
        View root = inflater.inflate(R.layout.web_view_acknowledgement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is advanced before each lookup, so e.g. a missing divider reports viewDivider even
        // though buttonNext was found.
        int id = R.id.buttonNext;
        SpButton buttonNext = ViewBindings.findChildViewById(root, id);
        if (buttonNext != null) {
            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(root, id);
            if (viewDivider != null) {
                id = R.id.webView;
                ObservableWebView webView = ViewBindings.findChildViewById(root, id);
                if (webView != null) {
                    // The cast assumes the layout root is a ConstraintLayout; any other root type
                    // throws ClassCastException.
                    return new WebViewAcknowledgementBinding((ConstraintLayout) root, buttonNext, viewDivider, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
