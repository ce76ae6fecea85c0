/*
 * Holds the terms screen's views, all under a ConstraintLayout root: a toolbar, a WebView with its
 * loading progress bar, a divider, and an acknowledgement text and button. The constructor only
 * stores them.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_app_tnc; AppTnCFragment finds the views.
 */
public final class FragmentAppTnCBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SpButton buttonAck;

    public final ProgressBar progressBarWebView;

    public final SpTextView textViewAck;

    public final Toolbar toolbar;

    public final View viewDivider2;

    public final WebView webView;

    /**
     * Positional arguments guarded only by their types; viewDivider2 is typed View, so any view
     * passed in that position compiles.
     */
    public FragmentAppTnCBinding(
        ConstraintLayout rootView,
        SpButton buttonAck,
        ProgressBar progressBarWebView,
        SpTextView textViewAck,
        Toolbar toolbar,
        View viewDivider2,
        WebView webView) {
        this.rootView = rootView;
        this.buttonAck = buttonAck;
        this.progressBarWebView = progressBarWebView;
        this.textViewAck = textViewAck;
        this.toolbar = toolbar;
        this.viewDivider2 = viewDivider2;
        this.webView = webView;
    }

    /**
     * Narrows the return type to ConstraintLayout so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
