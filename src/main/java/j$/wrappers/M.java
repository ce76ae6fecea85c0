/*
 * Presents a j_2 as a JDK IntBinaryOperator by forwarding applyAsInt; a maps null to null and,
 * given an L, returns the IntBinaryOperator that L holds, the reverse of L's factory.
 */
package j$.wrappers;

import java.util.function.IntBinaryOperator;

public final class M implements IntBinaryOperator {
  public static IntBinaryOperator a(j$.util.function.j_2 delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof L) {
      return ((L) delegate).a;
    }
    return new M(delegate);
  }

  private M(j$.util.function.j_2 delegate) {
    this.a = delegate;
  }

  final j$.util.function.j_2 a;
  public int applyAsInt(int left, int right) {
    return a.applyAsInt(left, right);
  }
}
