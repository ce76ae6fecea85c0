/*
 * Presents a j$.util.stream.Stream as a java.util.stream.Stream, the reverse of L0. Each JDK
 * method calls the j$ method under its short name (allMatch to V, filter to S, map to m and so on)
 * after turning JDK functional arguments into j$ ones. Results are wrapped back by kind: object
 * streams through l0, long streams through K0.l0, double streams through I0.l0, int streams
 * through the IntStream wrapper's convert, and base streams through E0.l0. Optionals pass through
 * j$.util.k_2.m.
 */
package j$.wrappers;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;
import java.util.stream.BaseStream;
import java.util.stream.Collector;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public final class M0 implements Stream {

  /**
   * Null gives null; an L0 is unwrapped to the JDK stream it holds, so a JDK stream sent through
   * L0 and back here is returned as the same object, not a second wrapper.
   */
  public static Stream l0(j$.util.stream.Stream delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof L0) {
      return ((L0) delegate).a;
    }
    return new M0(delegate);
  }

  private M0(j$.util.stream.Stream delegate) {
    this.a = delegate;
  }

  /**
   * The j$ method names differ from the JDK ones, so each override maps to its method by hand; for
   * example, noneMatch goes to b0, peek to U, and the three reduce forms to A, k0 and s.
   */
  final j$.util.stream.Stream a;
  public boolean allMatch(Predicate predicate) {
    return a.V($r8$wrapper$java$util$function$Predicate$_V_WRP.convert(predicate));
  }
  public boolean anyMatch(Predicate predicate) {
    return a.a($r8$wrapper$java$util$function$Predicate$_V_WRP.convert(predicate));
  }
  public void close() {
    a.close();
  }
  /**
   * The supplier goes through v0_2.a and both BiConsumers go through q_2.a before the j$ collect i
   * runs.
   */
  public Object collect(Supplier supplier, BiConsumer accumulator, BiConsumer combiner) {
    return a.i(v0_2.a(supplier), q_2.a(accumulator), q_2.a(combiner));
  }
  public Object collect(Collector collector) {
    return a.collect(F0.a(collector));
  }
  public long count() {
    return a.count();
  }
  public Stream distinct() {
    return l0(a.distinct());
  }
  public Stream filter(Predicate predicate) {
    return l0(a.S($r8$wrapper$java$util$function$Predicate$_V_WRP.convert(predicate)));
  }
  public Optional findAny() {
    return j$.util.k_2.m(a.findAny());
  }
  public Optional findFirst() {
    return j$.util.k_2.m(a.findFirst());
  }
  public Stream flatMap(Function mapper) {
    return l0(a.n($r8$wrapper$java$util$function$Function$_V_WRP.convert(mapper)));
  }
  public DoubleStream flatMapToDouble(Function mapper) {
    return I0.l0(a.D($r8$wrapper$java$util$function$Function$_V_WRP.convert(mapper)));
  }
  public IntStream flatMapToInt(Function mapper) {
    return $r8$wrapper$java$util$stream$IntStream$_WRP.convert(a.c($r8$wrapper$java$util$function$Function$_V_WRP.convert(mapper)));
  }
  public LongStream flatMapToLong(Function mapper) {
    return K0.l0(a.W($r8$wrapper$java$util$function$Function$_V_WRP.convert(mapper)));
  }
  public void forEach(Consumer action) {
    a.forEach(u_2.b(action));
  }
  public void forEachOrdered(Consumer action) {
    a.e(u_2.b(action));
  }
  /**
   * The j$ method iterator_2 is declared to return java.util.Iterator, so its result is passed on
   * without adaptation.
   */
  public Iterator iterator() { return a.iterator_2(); }

  @Override
  public boolean isParallel() {
    return a.isParallel();
  }

  public Stream limit(long maxSize) {
    return l0(a.limit(maxSize));
  }
  public Stream map(Function mapper) {
    return l0(a.m($r8$wrapper$java$util$function$Function$_V_WRP.convert(mapper)));
  }
  public DoubleStream mapToDouble(ToDoubleFunction mapper) {
    return I0.l0(a.h0(x0_2.a(mapper)));
  }
  public IntStream mapToInt(ToIntFunction mapper) {
    return $r8$wrapper$java$util$stream$IntStream$_WRP.convert(a.l(z0_2.a(mapper)));
  }
  public LongStream mapToLong(ToLongFunction mapper) {
    return K0.l0(a.e0(B0.a(mapper)));
  }
  public Optional max(Comparator comparator) {
    return j$.util.k_2.m(a.max(comparator));
  }
  public Optional min(Comparator comparator) {
    return j$.util.k_2.m(a.min(comparator));
  }
  public boolean noneMatch(Predicate predicate) {
    return a.b0($r8$wrapper$java$util$function$Predicate$_V_WRP.convert(predicate));
  }
  /**
   * onClose, parallel, sequential and unordered are declared to return BaseStream and wrap through
   * E0.l0, not l0.
   */
  public BaseStream onClose(Runnable closeHandler) {
    return E0.l0(a.onClose(closeHandler));
  }
  public BaseStream parallel() {
    return E0.l0(a.parallel());
  }
  public Stream peek(Consumer action) {
    return l0(a.U(u_2.b(action)));
  }
  public Object reduce(Object identity, BiFunction accumulator, BinaryOperator combiner) {
    return a.A(identity, $r8$wrapper$java$util$function$BiFunction$_V_WRP.convert(accumulator), s_2.a(combiner));
  }
  public Object reduce(Object identity, BinaryOperator accumulator) {
    return a.k0(identity, s_2.a(accumulator));
  }
  /**
   * An empty stream gives an empty Optional; otherwise the j$ result is converted by k_2.m.
   */
  public Optional reduce(BinaryOperator accumulator) {
    return j$.util.k_2.m(a.s(s_2.a(accumulator)));
  }
  public BaseStream sequential() {
    return E0.l0(a.sequential());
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
  /**
   * The j$ spliterator is turned into the JDK Spliterator this method must return by h_2.a.
   */
  public Spliterator spliterator() {
    return h_2.a(a.spliterator());
  }
  public Object[] toArray() {
    return a.toArray();
  }
  public Object[] toArray(IntFunction generator) {
    return a.toArray(P.a(generator));
  }
  public BaseStream unordered() {
    return E0.l0(a.unordered());
  }
}
