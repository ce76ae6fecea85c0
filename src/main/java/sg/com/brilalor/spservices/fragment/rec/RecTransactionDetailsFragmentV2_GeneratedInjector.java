/*
 * Hilt component contract that performs member injection on a RecTransactionDetailsFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.rec;

public interface RecTransactionDetailsFragmentV2_GeneratedInjector {
  void injectRecTransactionDetailsFragmentV2(
      RecTransactionDetailsFragmentV2 recTransactionDetailsFragmentV2);
}
