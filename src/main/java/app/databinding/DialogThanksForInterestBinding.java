/*
 * Wraps the thanks-for-interest dialog layout and gives typed access to its OK button and thanks
 * text; inflate is the only way to create one, and the layout's root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of dialog_thanks_for_interest that app.ui.ThanksDialog reads: the text and the OK
 * button.
 */
public final class DialogThanksForInterestBinding implements ViewBinding {
  /**
   * The inflated top view, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final SpButton buttonOk;

  public final SpTextView textViewThanks;

  private DialogThanksForInterestBinding(ConstraintLayout rootView, SpButton buttonOk,
      SpTextView textViewThanks) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textViewThanks = textViewThanks;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
   * params; findViewById then searches the root and its descendants for each id.
   */
  public static DialogThanksForInterestBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_thanks_for_interest, null, false);
    // The cast throws ClassCastException unless the layout's top view is a ConstraintLayout.
    return new DialogThanksForInterestBinding((ConstraintLayout) root,
        root.findViewById(R.id.buttonOk), root.findViewById(R.id.textViewThanks));
  }
}
