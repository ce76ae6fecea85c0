/*
 * Binds a FrameLayout that includes layout_goals_card and forwards a GoalsDashboardItem to that
 * nested CardLayoutBinding. setVariable stores the item and marks bit 0x1, invalidateAll marks bit
 * 0x2, and executeBindings takes and clears the flags under the lock. When either bit was set, it
 * pushes the item into the card, then it always runs the card's own pending bindings. The
 * lifecycle owner and invalidation are passed on to the nested binding so both stay in step.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.listitems.GoalsDashboardItem;
import sg.com.brilalor.spservices.R;

public class GoalsCardContainerBinding extends ViewModelBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Two binding slots: the include sits inside the view at slot 0 and its binding fills slot 1,
    // which matches the bindings[1] cast in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"layout_goals_card"},
        new int[] {1},
        new int[] {R.layout.layout_goals_card});
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public final CardLayoutBinding layoutGoalsCard;

  public GoalsCardContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private GoalsCardContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, 0);
    this.layoutGoalsCard = (CardLayoutBinding) bindings[1];
    setContainedBinding(this.layoutGoalsCard);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the all-ones starting flags with 0x2, so the first pass sets the card's model even
    // when no item has been set yet (0x2 & 0x3 is non-zero).
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutGoalsCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 50 is the one variable id this layout takes; any other id returns false so the caller knows
    // it was not consumed.
    if (50 == variableId) {
      this.item = (GoalsDashboardItem) variable;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoalsDashboardItem model = item;

    if ((dirtyFlags & 0x3L) != 0) {
        layoutGoalsCard.setViewModel(model);
    }
    executeBindingsOn(layoutGoalsCard);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutGoalsCard.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    layoutGoalsCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
