/*
 * Declares the binding type for a list screen. It holds a primary button, an included status-card
 * toolbar, a frame container, a RecyclerView for items, an empty-state text and a title. Because
 * the class is abstract, the ViewDataBinding hooks are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ListWithButtonBinding extends ViewDataBinding {
  public final FrameLayout containerLayout;

  public final SpTextView emptyText;

  public final RecyclerView itemList;

  public final SpButton primaryButton;

  public final StatusCardBinding toolbar;

  public final SpTextView titleText;

  /**
   * Arguments are taken by position. The divider views, the root LinearLayout and the top and
   * bottom views passed in are not kept as fields.
   */
  public ListWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, SpButton primaryButton, LinearLayout root,
      View topDivider, StatusCardBinding toolbar,
      FrameLayout containerLayout, RecyclerView itemList,
      SpTextView emptyText, SpTextView titleText, View viewBottom,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.toolbar = toolbar;
    this.containerLayout = containerLayout;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }
}
