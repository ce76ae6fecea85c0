/*
 * Inflates the recurring-payment terms layout and exposes its accept button, the initAuthContainer
 * frame and the terms text, with the ConstraintLayout root returned by getRoot. inflate checks
 * four child ids in order and throws a NullPointerException naming the first one missing. The
 * bottom divider must be present for inflate to succeed, but it is not kept as a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

public final class RecurringPaymentTncBinding implements ViewBinding {
  @NonNull
  public final SpButton buttonAccept;

  @NonNull
  public final FrameLayout initAuthContainer;

  @NonNull
  public final SpTextView textViewTerm;

  @NonNull
  public final ConstraintLayout rootLayout;

  public RecurringPaymentTncBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SpButton acceptButton, @NonNull FrameLayout initAuthContainer,
      @NonNull SpTextView termText, @NonNull View viewDividerBottom) {
    this.rootLayout = rootLayout;
    this.buttonAccept = acceptButton;
    this.initAuthContainer = initAuthContainer;
    this.textViewTerm = termText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecurringPaymentTncBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build layout params from
    // parent while attachment waits for the next step.
    View rootView = inflater.inflate(R.layout.fragment_recurring_payment_tnc, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonAccept;
      SpButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.initAuthContainer;
      FrameLayout initAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (initAuthContainer == null) {
        break missingId;
      }

      id = R.id.textViewTerm;
      SpTextView termText = ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      id = R.id.viewDividerBottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout, and throws
      // ClassCastException otherwise.
      return new RecurringPaymentTncBinding((ConstraintLayout) rootView, acceptButton,
          initAuthContainer, termText, viewDividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
