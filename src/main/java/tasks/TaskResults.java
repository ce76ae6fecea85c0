package tasks;

import app.editor.NullChecks;
import values.ValueStore.ValueSource;

public final class TaskResults {
   public static boolean requireResult(ValueSource source, int index, String message) {
      Boolean value = source.getBoolean(index);
      // Auto-unboxing on return throws a NullPointerException if the value is null.
      NullChecks.checkNotNull(value, message);
      return value;
   }
}
