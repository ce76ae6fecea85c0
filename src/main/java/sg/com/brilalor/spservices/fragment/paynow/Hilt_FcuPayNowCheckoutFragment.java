package sg.com.brilalor.spservices.fragment.paynow;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection base for FcuPayNowCheckoutFragment, in the form Hilt gives a subclass of an entry
 * point: the base (PayNowCheckoutFragment's Hilt_ class) keeps the component and calls inject() on
 * attach; this injects the subclass's members once.
 */
public abstract class Hilt_FcuPayNowCheckoutFragment extends PayNowCheckoutFragment {

  private boolean injected = false;

  @Override
  public void inject() {
    // The flag is set before injecting, so a failing injection is not retried.
    if (!injected) {
      injected = true;
      ((FcuPayNowCheckoutFragment_GeneratedInjector) generatedComponent())
          .injectFcuPayNowCheckoutFragment(UnsafeCasts.<FcuPayNowCheckoutFragment>unsafeCast(this));
    }
  }
}
