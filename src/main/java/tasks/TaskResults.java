/*
 * Reads a Boolean at an index from a ValueSource and unboxes it; a null value makes Kotlin's
 * checkNotNull throw with the given message.
 */
package tasks;

import kotlin.jvm.internal.Intrinsics;
import values.ValueStore.ValueSource;

public final class TaskResults {
   public static boolean requireResult(ValueSource source, int index, String message) {
      Boolean value = source.getBoolean(index);
      Intrinsics.checkNotNull(value, message);
      return value;
   }
}
