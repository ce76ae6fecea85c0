/*
 * Presents an n_2 as a JDK LongBinaryOperator by forwarding applyAsLong; a maps null to null and,
 * given an a0_2, returns the LongBinaryOperator it holds, the reverse of a0_2's factory.
 */
package j$.wrappers;

import java.util.function.LongBinaryOperator;

public final class b0_2 implements LongBinaryOperator {
  public static LongBinaryOperator a(j$.util.function.n_2 delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof a0_2) {
      return ((a0_2) delegate).a;
    }
    return new b0_2(delegate);
  }

  private b0_2(j$.util.function.n_2 delegate) {
    this.a = delegate;
  }

  final j$.util.function.n_2 a;
  public long applyAsLong(long left, long right) {
    return a.applyAsLong(left, right);
  }
}
