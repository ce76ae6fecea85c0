package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahRetrievePaymentFragment.
 */
public interface TengahRetrievePaymentFragment_GeneratedInjector {
  void injectTengahRetrievePaymentFragment(TengahRetrievePaymentFragment tengahRetrievePaymentFragment);
}
