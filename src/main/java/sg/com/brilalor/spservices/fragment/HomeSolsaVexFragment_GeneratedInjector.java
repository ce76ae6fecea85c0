package sg.com.brilalor.spservices.fragment;

public interface HomeSolsaVexFragment_GeneratedInjector {
  /**
   * Sets all injected fields on the given HomeSolsaVexFragment at once.
   */
  void injectHomeSolsaVexFragment(HomeSolsaVexFragment homeSolsaVexFragment);
}
