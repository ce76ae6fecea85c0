package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahPairingIntroFragment.
 */
public interface TengahPairingIntroFragment_GeneratedInjector {
  void injectTengahPairingIntroFragment(TengahPairingIntroFragment tengahPairingIntroFragment);
}
