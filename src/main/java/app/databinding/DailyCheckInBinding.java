/*
 * Sets up a daily check-in layout made of a LinearLayout holding one DailyCheckInItem. Each
 * binding pass, triggered by setVariable or invalidateAll, zeroes the layout's start and end
 * padding, resets its gravity and passes false for the item's visibility, with the same result
 * whatever data holds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.DimensionUtils;
import app.dialog.DailyCheckInSuccessLayout;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.greenup.DailyCheckInItem;

public class DailyCheckInBinding extends GeneratedBinding {

  // Bit 1: the data variable changed; bit 2: a full rebind is pending.
  public long dirtyFlags = -1L;

  public final LinearLayout checkInLayout;

  public final DailyCheckInItem checkInItem;

  public DailyCheckInBinding(DataBindingComponent bindingComponent, View root) {
    // Two tagged views are mapped: index 0 is the LinearLayout root and index 1 the check-in item.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private DailyCheckInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, 2);
    this.checkInLayout = (LinearLayout) bindings[0];
    this.checkInLayout.setTag(null);
    this.checkInItem = (DailyCheckInItem) bindings[1];
    this.checkInItem.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 50 is accepted; the value is stored and marked with bit 1 before a rebind
    // is requested.
    if (50 == variableId) {
      this.data = (DailyCheckInSuccessLayout) variable;
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      notifyPropertyChanged(50);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    DailyCheckInSuccessLayout data = (DailyCheckInSuccessLayout) this.data;
    if ((dirtyFlags & 3L) != 0L) {
      View layout = this.checkInLayout;
      float padding = 0;
      // Padding is given in dp and converted with dpToPx; top, end and bottom keep their current
      // values in this call.
      layout.setPaddingRelative(DimensionUtils.dpToPx(padding), layout.getPaddingTop(), layout.getPaddingEnd(), layout.getPaddingBottom());
      View endLayout = this.checkInLayout;
      int paddingEnd = DimensionUtils.dpToPx(padding);
      // Start padding is read back from the view, so the start value set just above is kept while
      // end is zeroed.
      endLayout.setPaddingRelative(endLayout.getPaddingStart(), endLayout.getPaddingTop(), paddingEnd, endLayout.getPaddingBottom());
      // Zero is Gravity.NO_GRAVITY, which LinearLayout treats as top and start.
      this.checkInLayout.setGravity(0);
      DailyCheckInItem item = this.checkInItem;
      // Fails at once if the item view is null, before the visibility helper is called.
      Intrinsics.checkNotNullParameter(item, "<this>");
      ViewUtils.INSTANCE.setVisible(item, false);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including the initial -1 before the constructor's invalidateAll, counts as
      // pending.
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
