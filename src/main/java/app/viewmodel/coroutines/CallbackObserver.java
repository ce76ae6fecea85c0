/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: the constructor stores the
 * function and a kind number, and onChanged passes each emitted value straight to that function.
 * The kind only picks a branch of the switch in onChanged. Every branch, including the default for
 * kinds outside 0 to 24, checks the stored function for null and invokes it with the value, so all
 * instances behave alike whatever kind they are given. The function's result is dropped, and no
 * state is kept between emissions.
 */
package app.viewmodel.coroutines;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import sg.com.brilalor.spservices.viewmodel.SetupBiometricXViewModel;
import sg.com.brilalor.spservices.viewmodel.SetupFingerprintViewModel;

public final class CallbackObserver implements Observer {
  /**
   * Branch selector for onChanged; any int is accepted, and values not matched by a case fall to
   * the default branch, which does the same forwarding.
   */
  public final int kind;
  /**
   * Receives every value passed to onChanged; it is set once in the constructor and never
   * reassigned.
   */
  public final Function1 callback;

  public CallbackObserver(Function1 function1, int kind) {
    this.kind = kind;
    // The switch has only a default label, so the callback is stored for every kind, for example
    // kind 3 and kind -1 alike.
    switch (kind) {
      default:
        this.callback = function1;
        return;
    }
  }

  @Override
  public final void onChanged(Object value) {
    CallbackObserver callbackObserver = this;
    switch (this.kind) {
      case 0:
        Function1 function1 = callbackObserver.callback;
        // Fails with an exception naming "$tmp0" if the constructor was given a null function, so
        // a missing callback shows up on the first emission rather than at construction.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(value);
        return;
      case 1:
        Function1 function12 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function12, "$tmp0");
        function12.invoke(value);
        return;
      case 2:
        Function1 function13 = callbackObserver.callback;
        // Only this branch and the kind 3 branch read a view model default into a local; the
        // forwarding that follows matches every other branch.
        int biometricDefaultValue = SetupBiometricXViewModel.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(function13, "$tmp0");
        function13.invoke(value);
        return;
      case 3:
        Function1 function14 = callbackObserver.callback;
        int fingerprintDefaultValue = SetupFingerprintViewModel.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(function14, "$tmp0");
        function14.invoke(value);
        return;
      case 4:
        Function1 function15 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function15, "$tmp0");
        function15.invoke(value);
        return;
      case 5:
        Function1 function16 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function16, "$tmp0");
        function16.invoke(value);
        return;
      case 6:
        Function1 function17 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function17, "$tmp0");
        function17.invoke(value);
        return;
      case 7:
        Function1 function18 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function18, "$tmp0");
        function18.invoke(value);
        return;
      case 8:
        Function1 function19 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function19, "$tmp0");
        function19.invoke(value);
        return;
      case 9:
        Function1 function110 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function110, "$tmp0");
        function110.invoke(value);
        return;
      case 10:
        Function1 function111 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function111, "$tmp0");
        function111.invoke(value);
        return;
      case 11:
        Function1 function112 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function112, "$tmp0");
        function112.invoke(value);
        return;
      case 12:
        Function1 function113 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function113, "$tmp0");
        function113.invoke(value);
        return;
      case 13:
        Function1 function114 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function114, "$tmp0");
        function114.invoke(value);
        return;
      case 14:
        Function1 function115 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function115, "$tmp0");
        function115.invoke(value);
        return;
      case 15:
        Function1 function116 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function116, "$tmp0");
        function116.invoke(value);
        return;
      case 16:
        Function1 function117 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function117, "$tmp0");
        function117.invoke(value);
        return;
      case 17:
        Function1 function118 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function118, "$tmp0");
        function118.invoke(value);
        return;
      case 18:
        Function1 function119 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function119, "$tmp0");
        function119.invoke(value);
        return;
      case 19:
        Function1 function120 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function120, "$tmp0");
        function120.invoke(value);
        return;
      case 20:
        Function1 function121 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function121, "$tmp0");
        function121.invoke(value);
        return;
      case 21:
        Function1 function122 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function122, "$tmp0");
        function122.invoke(value);
        return;
      case 22:
        Function1 function123 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function123, "$tmp0");
        function123.invoke(value);
        return;
      case 23:
        Function1 function124 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function124, "$tmp0");
        function124.invoke(value);
        return;
      case 24:
        Function1 function125 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function125, "$tmp0");
        function125.invoke(value);
        return;
      // Covers kinds below 0 or above 24; for example kind 25 with value "x" ends in
      // callback.invoke("x"), exactly as kind 0 would.
      default:
        Function1 function126 = callbackObserver.callback;
        Intrinsics.checkNotNullParameter(function126, "$tmp0");
        function126.invoke(value);
        return;
    }
  }
}
