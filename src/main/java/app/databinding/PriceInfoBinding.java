/*
 * Binds a progressive-target item to three texts: its model's year, a marker shown only when the
 * model is actual, and its value. setVariable() stores the item and sets one dirty bit, and
 * invalidateAll() sets another. executeBindings() takes and clears the flags, reads the item's
 * model and pushes the three values through BindingAdapters. No fields are observed, so changes
 * inside the item appear only after a new setVariable() or invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.goals.ProgressiveTargetModel;
import app.listitems.ProgressiveTargetItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.binding.BindingAdapters;

public class PriceInfoBinding extends ItemSummaryBinding {
  /**
   * Only the two spacer views and the guideline are found by id. Slots 1 to 3 are the bound texts,
   * whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.viewStart, 4);
    sViewsWithIds.put(R.id.guideline, 5);
    sViewsWithIds.put(R.id.viewEnd, 6);
  }
  
  /**
   * Bits: 0x1 means an item was set through setVariable(), and 0x2 is a full rebind from invalidateAll(). Starting at
   * -1L sets both.
   */
  public long mDirtyFlags = -1L;

  public PriceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Views are mapped first so they can be handed to the superclass constructor.
  private PriceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange() always returning false.
    super(bindingComponent, root, 0, (sg.com.brilalor.spservices.widget.SpTextView) bindings[1], (sg.com.brilalor.spservices.widget.SpTextView) bindings[2], (androidx.constraintlayout.widget.Guideline) bindings[5], (sg.com.brilalor.spservices.widget.SpTextView) bindings[3], (android.view.View) bindings[6], (android.view.View) bindings[4]);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((SpTextView) this.thirdText).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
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

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of OR-ing into them, which drops a pending 0x1. Nothing is
        // lost, because 0x2 alone rebinds the same values under the 0x3 mask.
        mDirtyFlags = 2L;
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
    // Only variable id 50 is accepted. The item is kept in dirtyTag, and bit 0x1 marks it for the
    // next executeBindings().
    if (50 == variableId) {
            this.dirtyTag = (ProgressiveTargetItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are taken and cleared under the lock, so a setVariable() during binding sets a
        // fresh bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      boolean modelIsActual = false;
        java.lang.String modelValue = null;
        ProgressiveTargetModel model = null;
        ProgressiveTargetItem dirtyTag = (ProgressiveTargetItem) this.dirtyTag;
        java.lang.String modelYear = null;

        // Either bit rebinds all three views, because they all derive from the one item.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dirtyTag != null) {
                // read ProgressiveTargetItem.model
                model = dirtyTag.getModel();
            }

            // A null item or a null model leaves the year and value null and the marker false.
            if (model != null) {
                // read ProgressiveTargetItem.model.year
                modelYear = model.getYear();
                // read ProgressiveTargetItem.model.isActual
                modelIsActual = model.isActual();
                // read ProgressiveTargetItem.model.value
                modelValue = model.getValue();
            }
        }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setText(this.firstText, modelYear);
        // isActual true shows the second text and false hides it, while the year and value strings
        // go unchanged to the first and third texts.
        BindingAdapters.setVisible(this.secondText, modelIsActual);
        BindingAdapters.setText((SpTextView) this.thirdText, modelValue);
    }
  }
}
