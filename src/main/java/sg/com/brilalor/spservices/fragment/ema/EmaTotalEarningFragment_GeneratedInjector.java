/*
 * Declares the call that injects dependencies into an EmaTotalEarningFragment.
 */
package sg.com.brilalor.spservices.fragment.ema;

public interface EmaTotalEarningFragment_GeneratedInjector {
  void injectEmaTotalEarningFragment(EmaTotalEarningFragment EmaTotalEarningFragment);
}
