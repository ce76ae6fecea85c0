package sg.com.brilalor.spservices.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * A receiver that Hilt injects from the application component before it handles a broadcast.
 */
public abstract class HiltBroadcastReceiver extends BroadcastReceiver {
  /**
   * Injects the receiver's members the first time it is called; later calls do nothing.
   */
  public abstract void injectIfNeeded(Context context);
}
