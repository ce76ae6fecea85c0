package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahResidentPaymentFragment.
 */
public interface TengahResidentPaymentFragment_GeneratedInjector {
  void injectTengahResidentPaymentFragment(TengahResidentPaymentFragment tengahResidentPaymentFragment);
}
