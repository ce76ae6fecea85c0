package sg.com.brilalor.spservices.fragment.payment;

/**
 * Entry point the component implements to fill a ManagePaymentFragmentV2's injected
 * fields.
 */
public interface ManagePaymentFragmentV2_GeneratedInjector {
  void injectManagePaymentFragmentV2(
      ManagePaymentFragmentV2 recTransactionDetailsFragmentV2);
}
