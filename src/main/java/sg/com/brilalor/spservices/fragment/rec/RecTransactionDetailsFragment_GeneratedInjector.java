/*
 * Hilt component contract for injecting members into a RecTransactionDetailsFragment.
 */
package sg.com.brilalor.spservices.fragment.rec;

public interface RecTransactionDetailsFragment_GeneratedInjector {
  void injectRecTransactionDetailsFragment(
      RecTransactionDetailsFragment recTransactionDetailsFragment);
}
