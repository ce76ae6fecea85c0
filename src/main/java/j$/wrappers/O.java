/*
 * Presents an l_2 as a JDK IntConsumer by forwarding accept; a maps null to null and unwraps an N
 * to the IntConsumer it holds.
 */
package j$.wrappers;

import java.util.function.IntConsumer;

public final class O implements IntConsumer {
  public static IntConsumer a(j$.util.function.l_2 delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof N) {
      return ((N) delegate).a;
    }
    return new O(delegate);
  }

  private O(j$.util.function.l_2 delegate) {
    this.a = delegate;
  }

  final j$.util.function.l_2 a;
  public void accept(int t) {
    a.accept(t);
  }
  /**
   * Converts after with N.b, combines on the wrapped l_2 through its method l, and wraps the
   * result back through a.
   */
  public IntConsumer andThen(IntConsumer after) {
    return a(a.l(N.b(after)));
  }
}
