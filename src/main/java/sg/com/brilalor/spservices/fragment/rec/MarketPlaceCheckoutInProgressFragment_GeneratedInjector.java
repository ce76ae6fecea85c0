package sg.com.brilalor.spservices.fragment.rec;

/**
 * Hilt_MarketPlaceCheckoutInProgressFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface MarketPlaceCheckoutInProgressFragment_GeneratedInjector {
  void injectMarketPlaceCheckoutInProgressFragment(MarketPlaceCheckoutInProgressFragment marketPlaceCheckoutInProgressFragment);
}
