package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import sg.com.brilalor.spservices.widget.SpButton;

/**
 * The scroll view is also the view returned by getRoot(). The action button is reachable only through
 * its field.
 */
public final class ScrollBinding implements androidx.viewbinding.ViewBinding {
  public final ScrollView scrollView;
  public final SpButton actionButton;

  public ScrollBinding(ScrollView scrollView, SpButton actionButton) {
    this.scrollView = scrollView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return scrollView;
  }
}
