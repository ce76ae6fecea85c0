/*
 * Holds one process-wide measurement object that posts its work to a single background worker. The
 * constructor builds the executor, queues a startup task and registers activity lifecycle
 * callbacks. logEvent and the query methods then post tasks to the same executor, so those tasks
 * run one at a time in the order they were queued. Each query method posts a task carrying a
 * ConsumptionRepository, then blocks the caller in awaitBundle until a reply arrives or the
 * timeout passes. When nothing usable comes back, it falls back to a default value.
 */
package app.measurement;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Class for managing app measurements.
 */
public final class AppMeasurement {
  /**
   * Volatile so that the double-checked lock in getInstance publishes a fully built object to
   * other threads.
   */
  public static volatile AppMeasurement instance;

  public final ExecutorService executor;
  public final app.dispatch.DispatchWrapper dispatch;
  /**
   * In the shown code only handleException writes this, and it ORs the new value in, so once true
   * it stays true.
   */
  public boolean isDisabled;
  public volatile com.google.android.gms.internal.measurement.l_2 client;
  public int count;

  public AppMeasurement(Context context, String appId, String origin, String label, Bundle params) {
    WorkerThreadFactory threadFactory = new WorkerThreadFactory();
    // One core thread and one maximum thread over an unbounded queue: tasks are not rejected for
    // capacity, and they run one at a time in submission order.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            threadFactory);
    // Lets the single thread exit after 60 seconds of idleness; the next task starts a new thread.
    executor.allowCoreThreadTimeOut(true);
    // The wrapper hides the pool's configuration setters, so callers that hold executor can't
    // resize it.
    this.executor = Executors.unconfigurableExecutorService(executor);
    this.dispatch = new app.dispatch.DispatchWrapper(this);
    new ArrayList<>();
    try {
      app.helpers.MiscUtils.resolveGoogleAppId(context, "google_app_id", app.config.ContextLookup.lookup(context));
    } catch (IllegalStateException e) {
      // startup continues when the lookup fails
    }
    // Queued before any other task from this instance, so it runs ahead of work posted by later
    // calls.
    this.executor.execute(
            new EvChargingReceiptComponent(this, origin, label, context, params));
    Object appContext = context.getApplicationContext();
    // Without an application context the constructor stops here and registers no lifecycle
    // callbacks; otherwise the context is cast to Application.
    if (appContext == null) {
      return;
    }
    ((Application) appContext)
            .registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
  }

  public static AppMeasurement getInstance(Context context, String appId, String origin, String label, Bundle params) {
    Objects.requireNonNull(context, "null reference");
    // The first check skips the lock once the instance exists; the second check, under the lock,
    // lets only one caller construct it.
    if (instance == null) {
      synchronized (AppMeasurement.class) {
        if (instance == null) {
          instance = new AppMeasurement(context, null, null, null, params);
        }
      }
    }
    return instance;
  }

  public final void handleException(Exception e, boolean disable, boolean report) {
    this.isDisabled |= disable;
    // When disable is true the method returns before reporting, so report only has an effect when
    // disable is false.
    if (disable) {
      return;
    }
    if (report) {
      this.executor.execute(new DisplayNameFocusListener(this, "Error with data collection. Data lost.", e));
    }
  }

  public final void logEvent(String origin, String event, Bundle bundle, boolean propagate, boolean intercept, Long timestamp) {
    this.executor.execute(new com.google.android.gms.internal.measurement.r_2(this, timestamp, origin, event, bundle, propagate, intercept));
  }

  public final int getMaxCount(String key) {
    ConsumptionRepository result = new ConsumptionRepository();
    this.executor.execute(new DisplayNameFocusListener(this, key, result));
    // Blocks for up to 10000 ms waiting for the worker's answer; a null result yields 25, so no
    // reply within 10 seconds returns 25.
    Integer value = (Integer) ConsumptionRepository.extractValue(result.awaitBundle(10000L), Integer.class);
    if (value == null) {
      return 25;
    }
    return value;
  }

  public final List getConditionalUserProperties(String appId, String origin) {
    ConsumptionRepository result = new ConsumptionRepository();
    this.executor.execute(new EvChargingPointsComponent(this, appId, origin, result));
    // Waits for up to 5000 ms; a null result becomes an empty list rather than null.
    List properties = (List) ConsumptionRepository.extractValue(result.awaitBundle(5000L), List.class);

    if (properties == null) {
      properties = Collections.emptyList();
    }

    return properties;
  }

  public final Map getUserProperties(String appId, String origin, boolean includeAll) {
    ConsumptionRepository result = new ConsumptionRepository();
    this.executor.execute(new UserPropertiesTask(this, appId, origin, includeAll, result));
    Bundle bundle = result.awaitBundle(5000L);
    // A null or empty bundle returns an immutable empty map.
    if (bundle == null || bundle.size() == 0) {
      return Collections.emptyMap();
    }
    HashMap properties = new HashMap(bundle.size());
    Iterator keys = bundle.keySet().iterator();
    while (keys.hasNext()) {
      Object key = keys.next();
      Object value = bundle.get(((String) key));
      // Only Double, Long and String values are kept, so a bundle {a=5L, b=true} yields {a=5L}.
      if (((value instanceof Double)) || ((value instanceof Long)) || ((value instanceof String))) {
        properties.put(key, value);
      }
    }
    return properties;
  }
}
