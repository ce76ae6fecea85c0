/*
 * Groups a ConstraintLayout root with a bottom button, a progress bar, a divider and an
 * ObservableWebView. The public constructor only stores the views its caller passes, with no
 * lookups or null checks, so a field is null exactly when the caller passed null.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.ObservableWebView;
import sg.com.brilalor.spservices.widget.SpButton;

/**
 * View binding of layout/fragment_webview: the web page, its loading bar, and a bottom button
 * under a divider.
 */
public final class FragmentWebviewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SpButton bottomButton;

    public final ProgressBar progressBarWebView;

    public final View viewDivider;

    public final ObservableWebView webView;

    public FragmentWebviewBinding(ConstraintLayout rootView, SpButton bottomButton,
            ProgressBar progressBarWebView, View viewDivider, ObservableWebView webView) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.progressBarWebView = progressBarWebView;
        this.viewDivider = viewDivider;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
