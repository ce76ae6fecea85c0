/*
 * Presents an m_2 as a JDK IntToLongFunction by forwarding applyAsLong; a maps null to null and,
 * given a W, returns the IntToLongFunction that W holds.
 */
package j$.wrappers;

import java.util.function.IntToLongFunction;

public final class X implements IntToLongFunction {
  public static IntToLongFunction a(j$.util.function.m_2 delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof W) {
      return ((W) delegate).a;
    }
    return new X(delegate);
  }

  private X(j$.util.function.m_2 delegate) {
    this.a = delegate;
  }

  final j$.util.function.m_2 a;
  public long applyAsLong(int value) {
    return a.applyAsLong(value);
  }
}
