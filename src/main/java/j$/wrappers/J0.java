/*
 * Presents a java.util.stream.LongStream as an f1_2 by forwarding each call to the held stream in
 * field a. Arguments arrive as j$ functional types and are turned into JDK ones by static
 * converters such as h0_2.a or b0_2.a before the JDK call. Stream results are wrapped back through
 * l0, H0.l0, L0.l0 or D0.l0, so a chain of calls keeps returning j$ types, and JDK optionals go
 * through j$.util.k_2. Because all work happens on one JDK stream, its single-use rule holds: a
 * second terminal call on the same J0 fails as it would on the stream.
 */
package j$.wrappers;

import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.stream.IntStream;
import j$.util.stream.Stream;
import j$.util.stream.f1_2;

import java.util.Iterator;
import java.util.stream.BaseStream;
import java.util.stream.LongStream;

public final class J0 implements f1_2 {

  /**
   * Null in gives null out. When the stream is a K0, that object's field a is returned as is, so
   * no wrapper is built around it; any other stream gets a new J0. Each method below that yields a
   * long stream sends its result back through here.
   */
  public static f1_2 l0(LongStream delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof K0) {
      return ((K0) delegate).a;
    }
    return new J0(delegate);
  }

  private J0(LongStream delegate) {
    this.a = delegate;
  }

  final LongStream a;
  /**
   * K, k and R run allMatch, anyMatch and noneMatch on the converted predicate; on an empty stream
   * allMatch and noneMatch return true and anyMatch returns false.
   */
  public boolean K(g0_2 predicate) {
    return a.allMatch(h0_2.a(predicate));
  }
  
  public boolean k(g0_2 predicate) {
    return a.anyMatch(h0_2.a(predicate));
  }
  
  public j$.util.stream.V asDoubleStream() {
    return H0.l0(a.asDoubleStream());
  }
  
  public j$.util.g_2 average() {
    return j$.util.k_2.j(a.average());
  }
  
  public Stream boxed() {
    return L0.l0(a.boxed());
  }
  
  public void close() {
    a.close();
  }
  
  /**
   * The three j$ functions go through three different converters, w0_2, t0_2 and r_2, to meet the
   * JDK collect signature; the container the supplier builds is returned unchanged.
   */
  public Object d0(
      j$.util.function.x_2 supplier,
      j$.util.function.v_2 accumulator,
      BiConsumer combiner) {
    return a.collect(w0_2.a(supplier), t0_2.a(accumulator), r_2.a(combiner));
  }
  
  public long count() {
    return a.count();
  }
  
  public f1_2 distinct() {
    return l0(a.distinct());
  }
  
  public f1_2 t(g0_2 predicate) {
    return l0(a.filter(h0_2.a(predicate)));
  }
  
  public j$.util.i_2 findAny() {
    return j$.util.k_2.l(a.findAny());
  }
  
  public j$.util.i_2 findFirst() {
    return j$.util.k_2.l(a.findFirst());
  }
  
  public f1_2 r(j$.util.function.q_2 mapper) {
    return l0(a.flatMap(f0_2.a(mapper)));
  }
  
  public void d(j$.util.function.p_2 action) {
    a.forEach(d0_2.a(action));
  }
  
  public void Y(j$.util.function.p_2 action) {
    a.forEachOrdered(d0_2.a(action));
  }
  
  public f1_2 limit(long maxSize) {
    return l0(a.limit(maxSize));
  }
  
  public f1_2 y(j$.util.function.s_2 mapper) {
    return l0(a.map(n0_2.a(mapper)));
  }

  /**
   * parallel_2 and sequential_2 keep the f1_2 type by using l0, while parallel() and sequential()
   * further down make the same JDK call but return the wider g_2 through D0.l0.
   */
  public f1_2 parallel_2() { return l0(a.parallel()); }

  public f1_2 sequential_2() {
    return l0(a.sequential());
  }

  public j$.util.i_2 max() {
    return j$.util.k_2.l(a.max());
  }
  
  public j$.util.i_2 min() {
    return j$.util.k_2.l(a.min());
  }
  
  public boolean R(g0_2 predicate) {
    return a.noneMatch(h0_2.a(predicate));
  }
  
  public f1_2 o(j$.util.function.p_2 action) {
    return l0(a.peek(d0_2.a(action)));
  }
  
  /**
   * Returns the plain long; for example, identity 0 with an adding op over 1, 2, 3 gives 6, and an
   * empty stream gives the identity itself.
   */
  public long C(long identity, j$.util.function.n_2 op) {
    return a.reduce(identity, b0_2.a(op));
  }
  
  /**
   * Without an identity, an empty stream yields an empty result through k_2.l instead of a value.
   */
  public j$.util.i_2 g(j$.util.function.n_2 op) {
    return j$.util.k_2.l(a.reduce(b0_2.a(op)));
  }
  
  public f1_2 skip(long n) {
    return l0(a.skip(n));
  }
  
  public f1_2 sorted() {
    return l0(a.sorted());
  }
  
  public Spliterator.c_2 spliterator_2() {
    return m_2.a(a.spliterator());
  }
  
  public long sum() {
    return a.sum();
  }
  
  // There is no conversion for the statistics object, so this always fails.
  public j$.util.f_2 summaryStatistics() {
    // The JDK terminal call runs before the Error is thrown, so the elements are consumed, any
    // peek actions fire, and the stream cannot be used afterwards.
    a.summaryStatistics();
    throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.LongSummaryStatistics");
  }
  
  public long[] toArray() {
    return a.toArray();
  }
  
  public j$.util.stream.g_2 unordered() {
    return D0.l0(a.unordered());
  }
  
  public j$.util.stream.g_2 onClose(Runnable closeHandler) {
    return D0.l0(a.onClose(closeHandler));
  }

  /**
   * Returns the JDK iterator without conversion, while iterator() at the end of the class wraps
   * the PrimitiveIterator.OfLong through e_2.a; either call consumes the stream.
   */
  public Iterator iterator_2() { return ((BaseStream) a).iterator(); }

  public j$.util.stream.g_2 parallel() {
    return D0.l0(((BaseStream) a).parallel());
  }

  public j$.util.stream.g_2 sequential() {
    return D0.l0(((BaseStream) a).sequential());
  }

  public Spliterator spliterator() {
    return g_2.a(((BaseStream) a).spliterator());
  }

  public boolean isParallel() { return a.isParallel(); }

  public j$.util.p_2 iterator() {
    return e_2.a(a.iterator());
  }
  
  public Stream P(j$.util.function.q_2 mapper) {
    return L0.l0(a.mapToObj(f0_2.a(mapper)));
  }
  
  /**
   * These two take the JDK function held in the mapper's field a directly instead of calling a
   * converter, and pass null through when mapper is null, leaving that case to the JDK method.
   */
  public j$.util.stream.V N(i0_2 mapper) {
    return H0.l0(a.mapToDouble(mapper == null ? null : mapper.a));
  }
  
  public IntStream c0(k0_2 mapper) {
    return $r8$wrapper$java$util$stream$IntStream$_V_WRP.convert(a.mapToInt(mapper == null ? null : mapper.a));
  }
}
