/*
 * Presents a JDK IntToLongFunction as an m_2 by forwarding applyAsLong; a maps null to null and,
 * given an X, returns the m_2 that X already holds.
 */
package j$.wrappers;

import java.util.function.IntToLongFunction;

public final class W implements j$.util.function.m_2 {
  public static j$.util.function.m_2 a(IntToLongFunction delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof X) {
      return ((X) delegate).a;
    }
    return new W(delegate);
  }

  private W(IntToLongFunction delegate) {
    this.a = delegate;
  }

  final IntToLongFunction a;
  public long applyAsLong(int value) {
    return a.applyAsLong(value);
  }
}
