package sg.com.brilalor.spservices.fragment.rec;

/**
 * Entry point the component implements to fill a RecPaymentFragment's injected fields.
 */
public interface RecPaymentFragment_GeneratedInjector {
  void injectRecPaymentFragment(RecPaymentFragment recPurchaseFragment);
}
