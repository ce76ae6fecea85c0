package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Hilt_TengahPairingProgressFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface TengahPairingProgressFragment_GeneratedInjector {
  void injectTengahPairingProgressFragment(TengahPairingProgressFragment tengahPairingProgressFragment);
}
