/*
 * Binds an action-item model to an image, two texts and a secondary text view that also carries
 * the click listener. setVariable stores the model as state and sets bit 0x1, invalidateAll sets
 * bit 0x2, and executeBindings takes and clears the bits. On a pass with either bit set, it
 * resolves an image resource through the root view's context, sets the image, clears both texts
 * and hides the secondary view. Only a full rebind attaches the listener.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bills.adapter.ActionItemModel;
import callback.ClickListenerImpl;
import androidx.core.content.ContextCompat;
import app.binding.ListBindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ImageTextButtonBinding  extends InfoBinding implements ClickListenerImpl.ClickHandler {

  /**
   * Dirty bits: 0x1 for a new model and 0x2 for a full rebind; read and written under this
   * object's lock.
   */
  public long dirtyFlags = -1L;
  /**
   * Created once; sends clicks to onClick with source ID 1.
   */
  public final View.OnClickListener clickListener;

  public ImageTextButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private ImageTextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root layout, whose tag is cleared below along with those of the views the
    // base class keeps.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (SpTextView) bindings[3], (SpTextView) bindings[2], (SpTextView) bindings[4], 9);
    ((ImageView) this.primaryView).setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    ((SpTextView) this.subtitleView).setTag(null);
    ((SpTextView) this.secondaryView).setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.clickListener = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears under the lock, so bits set during the pass survive to the next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ActionItemModel itemState = (ActionItemModel) this.state;
    Drawable itemStateImageResolved;

    if ((dirtyFlags & 0x3L) != 0) {
        if (itemState != null) {
            Objects.requireNonNull(itemState);
        }
        Context context = getRoot().getContext();
        int itemStateImageRes = 0;
        // A resource ID of 0 maps to a null drawable instead of a ContextCompat lookup.
        itemStateImageResolved = itemStateImageRes != 0 ? ContextCompat.getDrawable(context, itemStateImageRes) : null;
    } else {
        itemStateImageResolved = null;
    }

    // Example: after setVariable the bits are 0x1, which matches 0x3, so this block runs while the
    // listener block is skipped.
    if ((dirtyFlags & 0x3L) != 0) {
      ((ImageView) this.primaryView).setImageDrawable(itemStateImageResolved);
      TextViewBindingAdapter.setText(this.titleText, null);
      TextViewBindingAdapter.setText((SpTextView) this.subtitleView, null);
      ListBindingAdapters.setVisible((SpTextView) this.secondaryView, false);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Attached to the secondary view only on a full rebind, since the listener object never
      // changes.
      ListBindingAdapters.setOnClick((SpTextView) this.secondaryView, this.clickListener, null);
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
      // Any other ID returns false and leaves the state untouched.
      if (50 == variableId) {
          this.state = (ActionItemModel) variable;
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          notifyPropertyChanged(50);
          requestRebind();
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: {
            // No observed fields exist, so every change report is declined.
            return false;
        }
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    ActionItemModel itemState = (ActionItemModel) this.state;
    if (itemState != null) {
        Objects.requireNonNull(itemState);
    }
  }

}
