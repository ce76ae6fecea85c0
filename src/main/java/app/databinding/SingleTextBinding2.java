/*
 * Abstract data binding that holds one SpTextView and a slot for an ActionItemModel; the
 * component, the root and the observed-field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bills.adapter.ActionItemModel;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class SingleTextBinding2 extends ViewDataBinding {

  public final SpTextView textView;

  public ActionItemModel viewModel;

  public SingleTextBinding2(Object bindingComponent, View root,
                                int localFieldCount, SpTextView textView,
                                int rootTag) {
    super(bindingComponent, root, localFieldCount);
    // Both branches store the same view, so rootTag never changes the field.
    if (rootTag != 1)
      this.textView = textView;
    else
      this.textView = textView;
  }
}
