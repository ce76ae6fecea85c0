package sg.com.brilalor.spservices.fragment.velvavel;

/**
 * Entry point that populates the injected members of a VelvaVelVideosFragment.
 */
public interface VelvaVelVideosFragment_GeneratedInjector {
  void injectVelvaVelVideosFragment(VelvaVelVideosFragment velvaVelVideosFragment);
}
