/*
 * View binding for the billed-usage info layout. inflate builds the views and hands the root to
 * bind, which looks up the close button and then the description text under it. The binding is
 * created only when both are found; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_chart_billed_usage_info.xml: the views that the code finds in it.
 */
public final class LayoutScrollBinding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final SpTextView textViewDescription;

  private LayoutScrollBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton buttonClose, @NonNull SpTextView textViewDescription) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is never attached and layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand when asked. The returned
    // binding always wraps the inflated root, and attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_chart_billed_usage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, break jumps past the return while id still holds the id just searched,
    // so the exception names the view that was missing.
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }
      id = R.id.textViewDescription;
      SpTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }
      // The root must be a NestedScrollView; any other root type throws ClassCastException here.
      return new LayoutScrollBinding((NestedScrollView) rootView, buttonClose, textViewDescription);
    }
    // getResourceName gives the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
