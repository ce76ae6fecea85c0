/*
 * Holds the views of a scrolling page: a message, an action button and two further text views,
 * with the ScrollView as root. inflate creates the layout, and bind looks each child up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import sg.com.brilalor.spservices.R;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ScrollPageBinding implements androidx.viewbinding.ViewBinding {

  public final SpButton actionButton;

  public final SpTextView messageText;

  public final ScrollView scrollView;

  public final SpTextView textViewEmail;

  public final SpTextView textViewLogin;

  public ScrollPageBinding(ScrollView scrollView, SpTextView messageText, SpTextView titleText,
      SpButton actionButton, SpTextView textViewEmail, SpTextView textViewLogin) {
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.textViewEmail = textViewEmail;
    this.textViewLogin = textViewLogin;
  }

  /** Inflates layout/fragment_sign_up_success, the page SignUpSuccessFragment shows. */
  public static ScrollPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false lets the root take parent's layout params;
    // the root is added afterwards only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_sign_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollPageBinding bind(View view) {
    // Child lookups are not checked, so a missing id leaves that field null, and the root must be
    // a ScrollView or the cast throws.
    return new ScrollPageBinding((ScrollView) view, view.findViewById(R.id.messageText),
        view.findViewById(R.id.titleText), view.findViewById(R.id.actionButton),
        view.findViewById(R.id.textViewEmail), view.findViewById(R.id.textViewLogin));
  }

  @Override
  public View getRoot() {
    return scrollView;
  }
}
