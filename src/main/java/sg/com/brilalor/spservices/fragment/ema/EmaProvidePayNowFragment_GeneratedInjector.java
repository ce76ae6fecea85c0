/*
 * Declares the call that injects dependencies into an EmaProvidePayNowFragment.
 */
package sg.com.brilalor.spservices.fragment.ema;

public interface EmaProvidePayNowFragment_GeneratedInjector {
  void injectEmaProvidePayNowFragment(EmaProvidePayNowFragment EmaProvidePayNowFragment);
}
