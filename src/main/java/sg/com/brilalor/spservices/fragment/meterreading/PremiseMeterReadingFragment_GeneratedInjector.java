package sg.com.brilalor.spservices.fragment.meterreading;

/**
 * Entry point that populates the injected members of a PremiseMeterReadingFragment.
 */
public interface PremiseMeterReadingFragment_GeneratedInjector {
  void injectPremiseMeterReadingFragment(PremiseMeterReadingFragment premiseMeterReadingFragment);
}
