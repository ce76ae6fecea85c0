/*
 * Maps a member-access row's header, remove, full and limited texts, plus three guidelines, into
 * the CardListBinding fields. executeBindings() only clears the flags, so a rebind leaves every
 * view as the layout inflated it. The dirty word exists only so that hasPendingBindings() and
 * invalidateAll() behave as the runtime expects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.MemberAccessRowItem;
import sg.com.brilalor.spservices.R;

public class MemberLimitBinding extends CardListBinding {
  /**
   * Slot 0 is the root, and the seven ids fill slots 1 to 7, which gives the array size of 8 used
   * below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textViewMemberHeader, 1);
    sViewsWithIds.put(R.id.textViewRemove, 2);
    sViewsWithIds.put(R.id.textViewFull, 3);
    sViewsWithIds.put(R.id.textViewLimited, 4);
    sViewsWithIds.put(R.id.guidelineFull, 5);
    sViewsWithIds.put(R.id.guidelineLimited, 6);
    sViewsWithIds.put(R.id.guidelineRemove, 7);
  }
  
  public long mDirtyFlags = -1L;

  public MemberLimitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Views are mapped first so they can be handed to the superclass constructor.
  private MemberLimitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order is guidelines 5, 6, 7, then texts 3, 4, 1, 2, which differs from slot
    // order. A local field count of 0 means no observable is watched.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Guideline) bindings[5], (androidx.constraintlayout.widget.Guideline) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[7], (sg.com.brilalor.spservices.widget.SpTextView) bindings[3], (sg.com.brilalor.spservices.widget.SpTextView) bindings[4], (sg.com.brilalor.spservices.widget.SpTextView) bindings[1], (sg.com.brilalor.spservices.widget.SpTextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Clears the flags under the lock and binds nothing.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  /**
   * Returns true from construction until the first executeBindings(), and again after each
   * invalidateAll().
   */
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
        // A rebind request sets only bit 0x2; executeBindings() clears all bits.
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
    // Only variable id 50 is accepted. The model is stored without setting a dirty bit, and executeBindings()
    // reads nothing from it, so setting it changes no view here.
    if (50 == variableId) {
            this.model = (MemberAccessRowItem) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }
}
