/*
 * View binding for a layout whose root is a single FrameLayout, stored in both rootView and
 * rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sg.com.brilalor.spservices.R;

public final class TransparentFragmentBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout rootLayout;

  public TransparentFragmentBinding(FrameLayout rootView, FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  public static TransparentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root can be added by hand; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    Objects.requireNonNull(root, "rootView");

    // The cast throws if the layout's root is not a FrameLayout.
    FrameLayout rootLayout = (FrameLayout) root;

    return new TransparentFragmentBinding(rootLayout, rootLayout);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
