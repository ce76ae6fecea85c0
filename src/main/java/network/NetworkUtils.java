package network;

import android.net.ConnectivityManager;

/**
 * Network Utils is a collection of utilities used for network operations.
 */
public class NetworkUtils {

  /**
   * Checks whether or not the device is connected to a metered connection.
   *
   * @param connectivityManager The connectivity manager, from which the connection status is determined.
   * @return True if metered or false otherwise.
   */
  public static boolean isMetered(ConnectivityManager connectivityManager) {
    // The connectivityManager must be non-null. The result reflects whichever network is active at
    // call time.
    return connectivityManager.isActiveNetworkMetered();
  }

}
