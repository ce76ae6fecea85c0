/*
 * Declares a single injection method that takes a TransactionDetailsFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface TransactionDetailsFragment_GeneratedInjector {
  void injectTransactionDetailsFragment(TransactionDetailsFragment transactionDetailsFragment);
}
