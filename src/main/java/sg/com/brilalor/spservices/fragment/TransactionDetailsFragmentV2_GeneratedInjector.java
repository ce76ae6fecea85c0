/*
 * Declares a single injection method that takes a TransactionDetailsFragmentV2 instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface TransactionDetailsFragmentV2_GeneratedInjector {
  void injectTransactionDetailsFragmentV2(
      TransactionDetailsFragmentV2 transactionDetailsFragmentV2);
}
