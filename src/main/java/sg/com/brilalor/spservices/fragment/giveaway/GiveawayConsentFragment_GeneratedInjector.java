package sg.com.brilalor.spservices.fragment.giveaway;

/**
 * Entry point that populates the injected members of a GiveawayConsentFragment.
 */
public interface GiveawayConsentFragment_GeneratedInjector {
  void injectGiveawayConsentFragment(GiveawayConsentFragment giveawayConsentFragment);
}
