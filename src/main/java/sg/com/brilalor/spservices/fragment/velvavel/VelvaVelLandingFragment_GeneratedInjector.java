package sg.com.brilalor.spservices.fragment.velvavel;

/**
 * Entry point that populates the injected members of a VelvaVelLandingFragment.
 */
public interface VelvaVelLandingFragment_GeneratedInjector {
  void injectVelvaVelLandingFragment(VelvaVelLandingFragment velvaVelLandingFragment);
}
