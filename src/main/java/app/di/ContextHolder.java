/*
 * Wraps a Context so AppModule.provideApplication can derive the Application from it.
 */
package app.di;

import android.content.Context;

public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
