/*
 * Declares the call that injects dependencies into an EmaTransactionDetailsFragment.
 */
package sg.com.brilalor.spservices.fragment.ema;

public interface EmaTransactionDetailsFragment_GeneratedInjector {
  void injectEmaTransactionDetailsFragment(EmaTransactionDetailsFragment EmaTransactionDetailsFragment);
}
