package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahWifiConfigFragment.
 */
public interface TengahWifiConfigFragment_GeneratedInjector {
  void injectTengahWifiConfigFragment(TengahWifiConfigFragment tengahWifiConfigFragment);
}
