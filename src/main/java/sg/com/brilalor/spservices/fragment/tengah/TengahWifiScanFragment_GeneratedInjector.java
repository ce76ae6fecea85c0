package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahWifiScanFragment.
 */
public interface TengahWifiScanFragment_GeneratedInjector {
  void injectTengahWifiScanFragment(TengahWifiScanFragment tengahWifiScanFragment);
}
