/*
 * Binds a selectable district entry to a row. The model's name fills the title, and its code is
 * formatted into the subtitle string. A check image shows only when the model is selected, and a
 * tap on the row hands the model to the item's click callback. setVariable stores the item and
 * marks bit 0x1, invalidateAll marks bit 0x2, and executeBindings later takes those bits to decide
 * which views to refresh. The click listener is created once in the constructor and attached only
 * on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListenerImpl;
import app.binding.ListBindingAdapters;
import app.goals.SusGoalDistrictItem;
import kotlin.jvm.functions.Function1;
import app.listitems.DistrictSelectionItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ClickableItemBinding  extends InfoBinding implements ClickListenerImpl.ClickHandler {

  /**
   * Dirty bits: 0x1 means the item changed and 0x2 means a full rebind; read and written under
   * this object's lock.
   */
  public long dirtyFlags = -1L;
  /**
   * Sends clicks back to onClick with source ID 1. It reads the item at click time, so replacing
   * the item needs no new listener.
   */
  public final View.OnClickListener clickListener;

  public ClickableItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (SpTextView) bindings[2], (SpTextView) bindings[1], 5);
    ((ConstraintLayout) this.secondaryView).setTag(null);
    ((ImageView) this.primaryView).setTag(null);
    this.titleText.setTag(null);
    ((SpTextView) this.subtitleView).setTag(null);
    // Lets the binding be found again from its root view.
    root.setTag(R.id.dataBinding, this);
    this.clickListener = new ClickListenerImpl(this, 1);
    // Leaves only bit 0x2 set, so the first pass binds everything, the listener included.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the bits in one locked step, so a change arriving during the pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DistrictSelectionItem itemState = (DistrictSelectionItem) this.state;
    boolean itemStateModelSelected = false;
    String itemStateModelName = null;
    String itemStateModelCode = null;
    String secondaryTextViewText = null;
    SusGoalDistrictItem itemStateModel = null;

    // Mask 0x3 covers both an item change and a full rebind. Example: after setVariable the bits
    // are 0x1, so the texts and icon refresh here but the listener block below is skipped.
    if ((dirtyFlags & 0x3L) != 0) {

        if (itemState != null) {
          // read itemState.model
          itemStateModel = itemState.getModel();
        }

        // With a null item or model, the name and code stay null and selected stays false, so the
        // check image is hidden.
        if (itemStateModel != null) {
          // read itemState.model.name
          itemStateModelName = itemStateModel.getName();
          // read itemState.model.code
          itemStateModelCode = itemStateModel.getCode();
          // read itemState.model.selected
          itemStateModelSelected = itemStateModel.isSelected();
        }

        // Formatted even when the code is null, so the subtitle is rewritten on every pass that
        // reaches here.
        secondaryTextViewText = ((SpTextView) this.subtitleView).getResources().getString(2131886865, itemStateModelCode);
    }

    // Only a full rebind reattaches the listener, since the listener object never changes.
    if ((dirtyFlags & 0x2L) != 0) {
      ListBindingAdapters.setOnClick((ConstraintLayout) this.secondaryView, this.clickListener, null);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ListBindingAdapters.setVisible((ImageView) this.primaryView, itemStateModelSelected);
      ListBindingAdapters.bindText(this.titleText, itemStateModelName);
      TextViewBindingAdapter.setText((SpTextView) this.subtitleView, secondaryTextViewText);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (50 == variableId) {
          this.state = (DistrictSelectionItem) variable;
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          // Notifies and schedules; the views change only in a later executeBindings pass.
          notifyPropertyChanged(50);
          requestRebind();
      } else {
          // Unknown IDs return false, so the caller can tell that this layout lacks the variable.
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: {
            // No observed fields are registered, so every change report is declined.
            return false;
        }
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    DistrictSelectionItem itemState = (DistrictSelectionItem) this.state;
    if (itemState != null) {
        // read itemState.onItemClick
        Function1<SusGoalDistrictItem, ?> onItemClick = itemState.getOnItemClick();
        // A null item or callback turns the tap into a no-op.
        if (onItemClick != null) {
            // read itemState.onItemClick.invoke(itemState.model)
            onItemClick.invoke(itemState.getModel());
        }
    }
  }

}
