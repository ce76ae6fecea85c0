/*
 * Presents a j$.util.function.Function as a java.util.function.Function by forwarding apply.
 * Factory a maps null to null and, given a Function$_V_WRP, returns the JDK function it holds
 * instead of wrapping it.
 */
package j$.wrappers;

import java.util.function.Function;

public final class K implements Function {
  public static Function a(j$.util.function.Function delegate) {
    if (delegate == null) {
      return null;
    } else if (delegate instanceof $r8$wrapper$java$util$function$Function$_V_WRP) {
      return (($r8$wrapper$java$util$function$Function$_V_WRP) delegate).a;
    }
    return new K(delegate);
  }

  private K(j$.util.function.Function delegate) {
    this.a = delegate;
  }

  final j$.util.function.Function a;
  public Function andThen(Function after) {
    // Both converters turn the JDK argument into a j$ function, combine it on the wrapped function
    // (compose uses that function's method a), and wrap the result back through a.
    return a(a.andThen($r8$wrapper$java$util$function$Function$_V_WRP.convert(after)));
  }
  public Object apply(Object t) {
    return a.apply(t);
  }
  public Function compose(Function before) {
    return a(a.a($r8$wrapper$java$util$function$Function$_V_WRP.convert(before)));
  }
}
