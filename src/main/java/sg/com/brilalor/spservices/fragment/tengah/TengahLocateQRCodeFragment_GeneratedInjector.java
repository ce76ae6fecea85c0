package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahLocateQRCodeFragment.
 */
public interface TengahLocateQRCodeFragment_GeneratedInjector {
  void injectTengahLocateQRCodeFragment(TengahLocateQRCodeFragment tengahLocateQRCodeFragment);
}
