/*
 * Holds two WebViews as a view binding. getRoot returns the first one, so the second must be
 * reached through its own field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

public final class WebViewPairBinding implements androidx.viewbinding.ViewBinding {

    public final WebView firstWebView;
    public final WebView secondWebView;

    public WebViewPairBinding(
            WebView firstWebView, WebView secondWebView) {
        this.firstWebView = firstWebView;
        this.secondWebView = secondWebView;
    }

    @Override
    public View getRoot() {
        return this.firstWebView;
    }
}
