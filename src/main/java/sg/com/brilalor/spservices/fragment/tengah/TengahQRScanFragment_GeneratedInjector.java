package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahQRScanFragment.
 */
public interface TengahQRScanFragment_GeneratedInjector {
  void injectTengahQRScanFragment(TengahQRScanFragment tengahQRScanFragment);
}
