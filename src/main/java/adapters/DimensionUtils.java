package adapters;

import android.content.res.Resources;
import android.util.TypedValue;

/** Converts a size in dp to pixels with the device's display metrics (data-binding padding adapters use it). */
public final class DimensionUtils {

  private DimensionUtils() {
  }

  public static int dpToPx(float dp) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        Resources.getSystem().getDisplayMetrics()));
  }
}
