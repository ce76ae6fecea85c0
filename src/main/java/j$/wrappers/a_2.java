/*
 * Presents a JDK PrimitiveIterator.OfDouble as a j$.util.l_2 by forwarding every call to the held
 * iterator; a maps null to null and unwraps a b_2 to its held field.
 */
package j$.wrappers;

import j$.util.function.Consumer;

import java.util.Iterator;
import java.util.PrimitiveIterator;

public final class a_2 implements j$.util.l_2 {
  public static j$.util.l_2 a(PrimitiveIterator.OfDouble delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof b_2) {
      return ((b_2) delegate).a;
    }
    return new a_2(delegate);
  }

  private a_2(PrimitiveIterator.OfDouble delegate) {
    this.a = delegate;
  }

  final PrimitiveIterator.OfDouble a;
  public void e(j$.util.function.f_2 action) {
    a.forEachRemaining(z_2.a(action));
  }
  
  public boolean hasNext() {
    return a.hasNext();
  }
  
  /**
   * Returns the boxed Double from the JDK next; nextDouble below gives the primitive without
   * boxing.
   */
  public Double next_2() {
    return a.next();
  }
  
  public double nextDouble() {
    return a.nextDouble();
  }

  /**
   * The j$ consumer is converted by v_2.a into a JDK Consumer, so each element reaches it boxed as
   * a Double.
   */
  @Override
  public void forEachRemaining(Consumer consumer) {
    a.forEachRemaining(v_2.a(consumer));
  }

  /**
   * The action is cast to nothing and passed on raw, so it must already be of a type the JDK
   * iterator accepts.
   */
  public void forEachRemaining(Object action) { ((PrimitiveIterator) a).forEachRemaining(action); }
  public Object next() { return ((Iterator) a).next(); }
  /**
   * Forwards to the JDK iterator, which decides whether removal is supported.
   */
  public void remove() { a.remove(); }
}
