/*
 * Presents a JDK IntBinaryOperator as a j_2 by forwarding applyAsInt; a maps null to null and,
 * given an M, returns the j_2 it already holds, so converting to M and back yields the first
 * object.
 */
package j$.wrappers;

import java.util.function.IntBinaryOperator;

public final class L implements j$.util.function.j_2 {
  public static j$.util.function.j_2 a(IntBinaryOperator delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof M) {
      return ((M) delegate).a;
    }
    return new L(delegate);
  }

  private L(IntBinaryOperator delegate) {
    this.a = delegate;
  }

  final IntBinaryOperator a;
  public int applyAsInt(int left, int right) {
    return a.applyAsInt(left, right);
  }
}
