/*
 * Looks up a string resource through the given view's resources and sets it on the text view.
 */
package app.payment.ui;

import android.view.View;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ResourceTextBinder {
  public static void setResourceText(View view, int resourceId, SpTextView textView) {
    textView.setText(view.getResources().getString(resourceId));
  }
}
