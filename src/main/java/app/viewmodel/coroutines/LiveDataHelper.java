/*
 * Wraps a fresh empty ConsumableEvent and sets it as the value of the given MediatorLiveData.
 */
package app.viewmodel.coroutines;
import androidx.lifecycle.MediatorLiveData;

import app.event.ConsumableEvent;

public final class LiveDataHelper {
  public static void postEmptyValue(MediatorLiveData liveData) {
    liveData.setValue(new ConsumableEvent());
  }
}
