/*
 * Wires a layout's close image, title text and district RecyclerView into the ListBinding fields,
 * and keeps a dirty-flag word for the data binding runtime. The layout has no bound variables or
 * observed fields, so a rebind only clears the flags and changes no view. The public constructor
 * maps the view tree, and the private one passes the mapped views up and then requests the first
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;

public class DistrictListBinding extends ListBinding {
  /**
   * Maps each view id to its slot in the array returned by mapBindings(). Slot 0 holds the root,
   * so the ids start at 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.recyclerViewDistrict, 3);
  }
  
  /**
   * Every bit starts set, so hasPendingBindings() reports pending work until executeBindings() first clears the flags.
   */
  public long mDirtyFlags = -1L;

  public DistrictListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 4 sizes that array: the root plus the three ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Views are mapped first so they can be handed to the superclass constructor.
  private DistrictListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the order the superclass expects, not by index: close image (1), recycler view
    // (3), then title (2). A local field count of 0 means no observable ever drives
    // onFieldChange().
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (sg.com.brilalor.spservices.widget.SpTextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty so the first frame runs executeBindings().
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Replaces any flags with 1 instead of OR-ing into them, then schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    return variableSet;
  }
}
