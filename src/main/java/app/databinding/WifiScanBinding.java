/*
 * Binds a Wi-Fi scan screen: a TengahWifiScanViewModel set as variable 51 supplies a LiveData of
 * WifiSsidItem entries, shown in the wifiList RecyclerView inside a swipe-to-refresh root. The
 * constructor maps thirteen views and hands them to the superclass. executeBindings observes the
 * networks LiveData as local field 0 and pushes its current value. Each later change sets bit 0x1
 * through onFieldChange, so the next bind rereads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.ui.items2.WifiSsidItem;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahWifiScanViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class WifiScanBinding extends TengahWifiScanBinding {

  /**
   * Maps layout ids of views with no binding expressions to their slots 2 to 12 in the views
   * array; slots 0 and 1, the refresh layout and the list, are not listed and are the two views
   * whose tags the constructor clears.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // 0x1: networks list changed, 0x2: view model changed, 0x4: full rebind
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.imageViewHeader, 2);
    viewIdMap.put(R.id.textViewStep, 3);
    viewIdMap.put(R.id.textViewTitle, 4);
    viewIdMap.put(R.id.textViewSubtitle, 5);
    viewIdMap.put(R.id.textViewDescription, 6);
    viewIdMap.put(R.id.textViewAvailUnits, 7);
    viewIdMap.put(R.id.progressBarScanning, 8);
    viewIdMap.put(R.id.separator, 9);
    viewIdMap.put(R.id.layoutBottomViews, 10);
    viewIdMap.put(R.id.viewBottomDivider, 11);
    viewIdMap.put(R.id.buttonConnect, 12);
  }

  public WifiScanBinding(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots is the highest index in viewIdMap, 12, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
  }

  private WifiScanBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Slots are reordered to the superclass's parameter order; for example views[12], the connect
    // button, goes first and views[0], the refresh layout, goes seventh.
    super(bindingComponent, root, 1, (SpButton) views[12], (ImageView) views[2],
        (LinearLayout) views[10], (ProgressBar) views[8], (RecyclerView) views[1], (View) views[9],
        (SwipeRefreshLayout) views[0], (SpTextView) views[7], (SpTextView) views[6],
        (SpTextView) views[3], (SpTextView) views[5], (SpTextView) views[4], (View) views[11]);
    this.wifiList.setTag(null);
    this.refreshLayout.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (51 == variableId) {
      viewModel = (TengahWifiScanViewModel) variable;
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
    TengahWifiScanViewModel viewModel = this.viewModel;
    LiveData<List<WifiSsidItem>> viewModelNetworksLiveData = null;
    List<WifiSsidItem> viewModelNetworks = null;

    // Bits 0x1, 0x2 and 0x4 all lead here; a null view model leaves the LiveData null, which drops
    // the observation on local field 0 and clears the list.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelNetworksLiveData = viewModel.getNetworksLiveData();
      }
      updateLiveDataRegistration(0, viewModelNetworksLiveData);

      if (viewModelNetworksLiveData != null) {
        viewModelNetworks = viewModelNetworksLiveData.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ListBindingAdapters.setItems(this.wifiList, viewModelNetworks, false, null, false, false);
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
        return onChangeViewModelNetworksLiveData((LiveData<List<WifiSsidItem>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelNetworksLiveData(LiveData<List<WifiSsidItem>> viewModelNetworksLiveData,
      int fieldId) {
    // Only a whole-object change (field id 0) marks the list dirty; the true result lets the base
    // class schedule the rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
