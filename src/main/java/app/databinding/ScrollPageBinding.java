package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ScrollPageBinding implements androidx.viewbinding.ViewBinding {

  public final SpButton actionButton;

  public final SpTextView messageText;

  public final ScrollView scrollView;

  public ScrollPageBinding(ScrollView scrollView, SpTextView messageText, SpTextView titleText,
      SpButton actionButton) {
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  /**
   * Returns the ScrollView passed first to the constructor, which is the root of this binding.
   */
  @Override
  public View getRoot() {
    return scrollView;
  }
}
