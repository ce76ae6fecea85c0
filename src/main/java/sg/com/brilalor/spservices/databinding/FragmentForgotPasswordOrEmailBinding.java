/*
 * Binds the single WebView of this layout, either by inflating the layout or from an existing
 * root, and throws if the WebView is absent.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * The views of fragment_forgot_password_or_email: the web page of the forgot e-mail or reset
 * password form.
 */
public final class FragmentForgotPasswordOrEmailBinding implements ViewBinding {
  private final View rootView;

  public final WebView secondWebView;

  private FragmentForgotPasswordOrEmailBinding(View rootView, WebView secondWebView) {
    this.rootView = rootView;
    this.secondWebView = secondWebView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentForgotPasswordOrEmailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps inflate's return
    // value as the new root, not parent, so bind searches the right tree, while parent still
    // supplies the layout params. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forgot_password_or_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentForgotPasswordOrEmailBinding bind(View rootView) {
    WebView secondWebView = ViewBindings.findChildViewById(rootView, R.id.secondWebView);
    if (secondWebView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.secondWebView));
    }
    return new FragmentForgotPasswordOrEmailBinding(rootView, secondWebView);
  }
}
