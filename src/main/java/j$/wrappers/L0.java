/*
 * Presents a java.util.stream.Stream as a j$.util.stream.Stream by forwarding each call to the JDK
 * stream in field a. Before each call, j$ predicates, functions, consumers and operators are
 * turned into JDK ones by u0_2, K, v_2, t_2 and similar converters. Results are wrapped back by
 * kind: object streams through l0, long streams through J0.l0, double streams through H0.l0, int
 * streams through the IntStream wrapper's convert, and base streams through D0.l0. Optional
 * results pass through j$.util.k_2.i. M0 performs the same mapping in the other direction.
 */
package j$.wrappers;

import j$.util.Optional;
import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.function.BiFunction;
import j$.util.function.Consumer;
import j$.util.function.Function;
import j$.util.function.IntFunction;
import j$.util.function.Predicate;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;
import j$.util.stream.Collector;
import j$.util.stream.IntStream;
import j$.util.stream.Stream;
import j$.util.stream.f1_2;

import java.util.Comparator;
import java.util.Iterator;

public final class L0 implements Stream {

  /**
   * Null gives null. An M0 already holds a j$ stream in its field a, so that stream is returned as
   * is and no wrapper is stacked on it; any other JDK stream gets a new L0.
   */
  public static Stream l0(java.util.stream.Stream delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof M0) {
      return ((M0) delegate).a;
    }
    return new L0(delegate);
  }

  private L0(java.util.stream.Stream delegate) {
    this.a = delegate;
  }

  final java.util.stream.Stream a;
  public boolean V(Predicate predicate) {
    return a.allMatch(u0_2.a(predicate));
  }
  
  public boolean a(Predicate predicate) {
    return a.anyMatch(u0_2.a(predicate));
  }
  
  public void close() {
    a.close();
  }
  
  /**
   * The accumulator and the combiner are both BiConsumers, so the same r_2.a converter serves
   * both.
   */
  public Object i(
      j$.util.function.x_2 supplier,
      BiConsumer accumulator,
      BiConsumer combiner) {
    return a.collect(w0_2.a(supplier), r_2.a(accumulator), r_2.a(combiner));
  }
  
  /**
   * Only the collector needs converting, through G0.a; the JDK result object is returned
   * untouched.
   */
  public Object collect(Collector collector) {
    return a.collect(G0.a(collector));
  }
  
  public long count() {
    return a.count();
  }
  
  public Stream distinct() {
    return l0(a.distinct());
  }
  
  public Stream S(Predicate predicate) {
    return l0(a.filter(u0_2.a(predicate)));
  }
  
  public Optional findAny() {
    return j$.util.k_2.i(a.findAny());
  }
  
  public Optional findFirst() {
    return j$.util.k_2.i(a.findFirst());
  }
  
  public Stream n(Function mapper) {
    return l0(a.flatMap(K.a(mapper)));
  }
  
  public j$.util.stream.V D(Function mapper) {
    return H0.l0(a.flatMapToDouble(K.a(mapper)));
  }
  
  public IntStream c(Function mapper) {
    return $r8$wrapper$java$util$stream$IntStream$_V_WRP.convert(a.flatMapToInt(K.a(mapper)));
  }
  
  /**
   * The long-stream result is wrapped by J0.l0, so later calls on it go through J0's forwarding.
   */
  public f1_2 W(Function mapper) {
    return J0.l0(a.flatMapToLong(K.a(mapper)));
  }
  
  public void forEach(Consumer action) {
    a.forEach(v_2.a(action));
  }
  
  public void e(Consumer action) {
    a.forEachOrdered(v_2.a(action));
  }
  
  public Stream limit(long maxSize) {
    return l0(a.limit(maxSize));
  }
  
  public Stream m(Function mapper) {
    return l0(a.map(K.a(mapper)));
  }
  
  public j$.util.stream.V h0(ToDoubleFunction mapper) {
    return H0.l0(a.mapToDouble(y0_2.a(mapper)));
  }
  
  public IntStream l(ToIntFunction mapper) {
    return $r8$wrapper$java$util$stream$IntStream$_V_WRP.convert(a.mapToInt(A0.a(mapper)));
  }
  
  public f1_2 e0(ToLongFunction mapper) {
    return J0.l0(a.mapToLong(C0.a(mapper)));
  }
  
  /**
   * The Comparator is the java.util type on both sides and is passed on unchanged; an empty stream
   * yields an empty Optional.
   */
  public Optional max(Comparator comparator) {
    return j$.util.k_2.i(a.max(comparator));
  }
  
  public Optional min(Comparator comparator) {
    return j$.util.k_2.i(a.min(comparator));
  }
  
  public boolean b0(Predicate predicate) {
    return a.noneMatch(u0_2.a(predicate));
  }
  
  public Stream U(Consumer action) {
    return l0(a.peek(v_2.a(action)));
  }
  
  /**
   * The accumulator and the combiner use separate converters. For example, identity 0 with an
   * accumulator adding string lengths and an adding combiner gives 3 over "ab" and "c".
   */
  public Object A(
      Object identity,
      BiFunction accumulator,
      j$.util.function.b_2 combiner) {
    return a.reduce(identity, $r8$wrapper$java$util$function$BiFunction$_WRP.convert(accumulator), t_2.a(combiner));
  }
  
  public Object k0(
      Object identity,
      j$.util.function.b_2 accumulator) {
    return a.reduce(identity, t_2.a(accumulator));
  }
  
  /**
   * With no identity, an empty stream yields an empty Optional, and a single element is returned
   * without calling the accumulator.
   */
  public Optional s(j$.util.function.b_2 accumulator) {
    return j$.util.k_2.i(a.reduce(t_2.a(accumulator)));
  }
  
  public Stream skip(long n) {
    return l0(a.skip(n));
  }
  
  public Stream sorted() {
    return l0(a.sorted());
  }
  
  public Stream sorted(Comparator comparator) {
    return l0(a.sorted(comparator));
  }
  
  public Spliterator spliterator() {
    return g_2.a(a.spliterator());
  }
  
  public Object[] toArray() {
    return a.toArray();
  }
  
  /**
   * The generator goes through Q.a and must return an array of the length it is given, as the JDK
   * toArray requires.
   */
  public Object[] toArray(IntFunction generator) {
    return a.toArray(Q.a(generator));
  }
  
  /**
   * These four return the base g_2 through D0.l0, not a Stream through l0, so the Stream type is
   * lost on the result.
   */
  public j$.util.stream.g_2 onClose(Runnable closeHandler) {
    return D0.l0(a.onClose(closeHandler));
  }

  public j$.util.stream.g_2 parallel() {
    return D0.l0(a.parallel());
  }

  public j$.util.stream.g_2 sequential() {
    return D0.l0(a.sequential());
  }

  /**
   * The JDK iterator is returned without conversion.
   */
  public Iterator iterator_2() { return a.iterator(); }

  public j$.util.stream.g_2 unordered() {
    return D0.l0(a.unordered());
  }

  public boolean isParallel() { return a.isParallel(); }
}
