package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Hilt_TengahPaymentHistoryFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface TengahPaymentHistoryFragment_GeneratedInjector {
  void injectTengahPaymentHistoryFragment(TengahPaymentHistoryFragment tengahPaymentHistoryFragment);
}
