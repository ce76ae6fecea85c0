/*
 * Binds a weekly breakdown preview list: a WeeklyBreakdownPreviewViewModel set as variable 51
 * supplies an items LiveData whose current list is pushed into the single RecyclerView.
 * executeBindings registers that LiveData as observed local field 0. A later value change then
 * comes through onFieldChange, sets bit 0x1 and leads to another rebind that reads the new list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.WeeklyBreakdownPreviewViewModel;

public class WeeklyBreakdownPreviewBinding extends CardItemBinding2 {

  // 0x1: items changed, 0x2: data item changed, 0x4: full rebind
  public long dirtyFlags = -1L;

  public WeeklyBreakdownPreviewBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings is asked for one slot, and slot 0 is the RecyclerView kept as itemView.
    super(bindingComponent, root, 1,
        (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    ((RecyclerView) itemView).setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (51 == variableId) {
      dataItem = (WeeklyBreakdownPreviewViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(51);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    WeeklyBreakdownPreviewViewModel dataItem = (WeeklyBreakdownPreviewViewModel) this.dataItem;
    LiveData dataItemItems = null;
    List dataItemItemsValue = null;

    // Any of the three bits (new items, new view model or full rebind) rereads everything.
    // Registration replaces whatever LiveData was observed before, and a null view model or null
    // LiveData leaves the list null, which setItems then receives.
    if ((dirtyFlags & 0x7L) != 0) {
      if (dataItem != null) {
        dataItemItems = dataItem.items;
      }
      updateLiveDataRegistration(0, dataItemItems);

      if (dataItemItems != null) {
        dataItemItemsValue = (List) dataItemItems.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ListBindingAdapters.setItems((RecyclerView) this.itemView, dataItemItemsValue, false, null, false, false);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeDataItemItems((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDataItemItems(LiveData dataItemItems, int fieldId) {
    // Field id 0 stands for a change of the whole object; returning true makes the base
    // ViewDataBinding request a rebind, and other ids are ignored.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
