/*
 * Presents a JDK LongBinaryOperator as an n_2 by forwarding applyAsLong; a maps null to null and,
 * given a b0_2, returns the n_2 it holds, so a round trip yields the first object.
 */
package j$.wrappers;

import java.util.function.LongBinaryOperator;

public final class a0_2 implements j$.util.function.n_2 {
  public static j$.util.function.n_2 a(LongBinaryOperator delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof b0_2) {
      return ((b0_2) delegate).a;
    }
    return new a0_2(delegate);
  }

  private a0_2(LongBinaryOperator delegate) {
    this.a = delegate;
  }

  final LongBinaryOperator a;
  public long applyAsLong(long left, long right) {
    return a.applyAsLong(left, right);
  }
}
