package app.viewmodel.coroutines;

import app.event.ConsumableEvent;

public final class LiveDataHelper {
  /**
   * Posts a new ConsumableEvent on each call, never a shared instance.
   */
  public static void postEmptyValue(androidx.lifecycle.b0_2 liveData) {
    liveData.n(new ConsumableEvent());
  }
}
