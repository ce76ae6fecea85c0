package sg.com.brilalor.spservices.fragment.tengah;

/**
 * OutageInformationFragmentBase.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface TengahPaymentHistoryDetailFragment_GeneratedInjector {
  void injectTengahPaymentHistoryDetailFragment(TengahPaymentHistoryDetailFragment tengahPaymentHistoryDetailFragment);
}
