package sg.com.brilalor.spservices.fragment.oem;

/**
 * Injects an OpenElectricityMarketWebviewFragment (the OEM landing page); the fragment component
 * implements it.
 */
public interface OpenElectricityMarketWebviewFragment_GeneratedInjector {
  void injectOpenElectricityMarketWebviewFragment(
      OpenElectricityMarketWebviewFragment openElectricityMarketWebviewFragment);
}
