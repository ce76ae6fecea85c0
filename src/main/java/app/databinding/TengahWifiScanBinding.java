/*
 * Gives subclasses a fixed set of Wi-Fi scan screen views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.com.brilalor.spservices.viewmodel.tengah.TengahWifiScanViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Abstract data binding for the Wi-Fi scan screen. It exposes buttonConnect, progressBarScanning, wifiList
 * and refreshLayout, and viewModel is a plain field that triggers no rebind when assigned.
 */
public abstract class TengahWifiScanBinding extends ViewDataBinding {
  @NonNull
  public final SpButton buttonConnect;

  @NonNull
  public final ProgressBar progressBarScanning;

  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public TengahWifiScanViewModel viewModel;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding and keeps four
   * of the thirteen views it receives: connectButton becomes buttonConnect, progressBar becomes
   * progressBarScanning, and wifiList and refreshLayout keep their names.
   */
  public TengahWifiScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpButton connectButton, ImageView connectedImage, LinearLayout connectedPanel,
      ProgressBar progressBar, RecyclerView wifiList, View divider, SwipeRefreshLayout refreshLayout,
      SpTextView scanHelpText, SpTextView connectedSubtitle, SpTextView connectedDescription,
      SpTextView connectedText, SpTextView connectedDescription2, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConnect = connectButton;
    this.progressBarScanning = progressBar;
    this.wifiList = wifiList;
    this.refreshLayout = refreshLayout;
  }
}
