/*
 * Presents a JDK IntConsumer as an l_2 by forwarding accept; b maps null to null and unwraps an O
 * to the l_2 it holds.
 */
package j$.wrappers;

import java.util.function.IntConsumer;

public final class N implements j$.util.function.l_2 {
  public static j$.util.function.l_2 b(IntConsumer delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof O) {
      return ((O) delegate).a;
    }
    return new N(delegate);
  }

  private N(IntConsumer delegate) {
    this.a = delegate;
  }

  final IntConsumer a;
  public void accept(int t) {
    a.accept(t);
  }
  /**
   * Chains by converting after with O.a, using the JDK andThen so this consumer runs first, then
   * wrapping the result back through b.
   */
  public j$.util.function.l_2 l(j$.util.function.l_2 after) {
    return b(a.andThen(O.a(after)));
  }
}
