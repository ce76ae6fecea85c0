/*
 * Abstract data-binding base for the manage-utilities screen. It keeps final references to the
 * submit button, the error group and log text, the scroll container and list, and the detail text.
 * Binding the view model to those views is left to a subclass through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ManageUtilitiesBinding3 extends ViewDataBinding {
  public final ConstraintLayout container;
  public final SpTextView detailTextView;
  public final SpTextView errorLogsTextView;
  public final Group errorsGroup;
  public final RecyclerView recyclerView;
  public final NestedScrollView scrollView;
  public final SpButton submitButton;
  /**
   * The one mutable member, so it can be replaced after construction; this base class never reads
   * it.
   */
  public ManageUtilitiesViewModel viewModel;

  public ManageUtilitiesBinding3(Object _bindingComponent, View _root, int _localFieldCount, SpButton submitButton,Group errorsGroup,ConstraintLayout container,ImageView errorImageView,NestedScrollView scrollView, RecyclerView recyclerView,SpTextView detailTextView,SpTextView errorTitleTextView,SpTextView errorTextView,SpTextView errorLogsTextView) {
    super(_bindingComponent, _root,  _localFieldCount);
      this.submitButton = submitButton;
      this.errorsGroup = errorsGroup;
      this.container = container;
      this.scrollView = scrollView;
      this.recyclerView = recyclerView;
      this.detailTextView = detailTextView;
      this.errorLogsTextView = errorLogsTextView;

    }
  /**
   * Subclasses decide how the model reaches the views kept above.
   */
  public abstract void setViewModel(ManageUtilitiesViewModel viewModel);
}
