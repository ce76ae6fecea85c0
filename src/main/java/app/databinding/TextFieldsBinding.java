/*
 * Abstract data-binding base for a layout with subtitle, title and hint text views. It keeps the
 * three views and declares setters for three strings and an enabled flag, leaving their binding to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class TextFieldsBinding extends ViewDataBinding {
  /**
   * Boxed, so besides true and false it can also be null.
   */
  public Boolean enabledFlagBoolean;
  public String hintText;
  public String titleText;
  public String subtitleText;
  public final SpTextView subtitleTextView;
  public final SpTextView titleTextView;
  public final SpTextView hintTextView;

  public TextFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount, SpTextView subtitleTextView,
      SpTextView titleTextView, SpTextView hintTextView) {
    super(_bindingComponent, _root,  _localFieldCount);
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.hintTextView = hintTextView;
  }
  public abstract void setHintText(String hint);
  public abstract void setTitleText(String title);
  public abstract void setSubtitleText(String subtitle);
  public abstract void setEnabledFlag(Boolean enabledFlag);
}
