/*
 * Tracks whether the device has a connected active network and publishes it as a Boolean in
 * connectionState. It observes an app-level lifecycle. On start it refreshes the state and
 * registers a network callback, and on stop it unregisters that callback and queues a recheck. A
 * network becoming available triggers an immediate recheck and a second one 200 ms later on the
 * shared executor. Losing the last-seen network posts false, then the live state. lastNetwork is
 * shared between the two callbacks so that losses of other networks are ignored.
 */
package sg.com.brilalor.spservices.domain;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.analytics.AppForegroundTracker;
import app.executor.SharedTaskExecutor;

public class NetworkManager implements LifecycleObserver {

  public final MutableLiveData<Boolean> connectionState = new MutableLiveData<>();
  /**
   * Reads the active network on the executor's thread and goes through updateConnectionState, so a
   * recheck that finds no change posts nothing.
   */
  public final Runnable recheckRunnable = () -> updateConnectionState(isConnected());
  public final ConnectivityManager connectivityManager;
  public final ConnectivityManager.NetworkCallback networkCallback;
  public Network lastNetwork;

  public NetworkManager(ConnectivityManager connectivityManager, LifecycleOwner lifecycleOwner) {
    this.connectivityManager = connectivityManager;

    networkCallback = new ConnectivityManager.NetworkCallback() {

      @Override
      public void onAvailable(Network network) {
        super.onAvailable(network);

        SharedTaskExecutor.getInstance().delegate.execute(recheckRunnable);

        // Re-check the connection after a delay.
        SharedTaskExecutor.getInstance().delegate.executeDelayed(recheckRunnable, 200L);

        // Remembered so onLost can tell whether the network going away is the one that last came
        // up.
        lastNetwork = network;
      }

      @Override
      public void onLost(Network network) {
        super.onLost(network);

        // Only react when the lost network is the one last reported as available.
        if (lastNetwork == null || lastNetwork.equals(network)) {
          lastNetwork = null;

          // Connection lost, mark immediately.
          connectionState.postValue(false);

          // The queued recheck posts the live state after the false, so it sets true again if
          // another network is still active.
          SharedTaskExecutor.getInstance().delegate.execute(() -> connectionState.postValue(isConnected()));
        }
      }

    };

    ((AppForegroundTracker) lifecycleOwner).lifecycleRegistry.addObserver(this);
    // Seeds an initial value before the first ON_START so observers are not left with a null
    // state.
    updateConnectionState(isConnected());
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private void onForeground() {
    updateConnectionState(isConnected());
    // The callback stays registered only while the owner is started; onBackground removes it
    // again.
    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  private void onBackground() {
    connectivityManager.unregisterNetworkCallback(networkCallback);

    // Once callbacks stop, this recheck records the state as it stands when the app goes to the
    // background.
    SharedTaskExecutor.getInstance().delegate.execute(recheckRunnable);
  }

  public boolean isConnected() {
    // getActiveNetworkInfo returns null when there is no active network, which counts as
    // disconnected.
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public final void updateConnectionState(boolean connected) {
    // Comparing the Boolean with a boolean unboxes it, hence the null check first. getValue sees
    // only values already applied, not ones still pending from postValue, so two quick posts of
    // the same value can both go out.
    if (connectionState.getValue() != null && connectionState.getValue() == connected) {
      return;
    }
    connectionState.postValue(connected);
  }

}
