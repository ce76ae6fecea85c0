/*
 * Binds the fragment_init_auth layout, whose sole view is a WebView: inflate builds it, optionally
 * attaches it to the parent, and stores that one WebView as both rootView and webView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sg.com.brilalor.spservices.R;

public final class FragmentInitAuthBinding implements ViewBinding {
  public final WebView rootView;

  public final WebView webView;

  public FragmentInitAuthBinding(WebView rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  public static FragmentInitAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.fragment_init_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    Objects.requireNonNull(root, "rootView");

    WebView webView = (WebView) root;

    return new FragmentInitAuthBinding(webView, webView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
