package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Hilt_TengahPurchaseServiceFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface TengahPurchaseServiceFragment_GeneratedInjector {
  void injectTengahPurchaseServiceFragment(TengahPurchaseServiceFragment tengahPurchaseServiceFragment);
}
