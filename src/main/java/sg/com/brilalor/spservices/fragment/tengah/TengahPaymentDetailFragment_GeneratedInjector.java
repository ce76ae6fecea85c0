package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Hilt_TengahPaymentDetailFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface TengahPaymentDetailFragment_GeneratedInjector {
  void injectTengahPaymentDetailFragment(TengahPaymentDetailFragment tengahPaymentDetailFragment);
}
