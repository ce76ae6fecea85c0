/*
 * Declares the one method that injects an ExploreFragmentV3's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ExploreFragmentV3_GeneratedInjector {
  void injectExploreFragmentV3(ExploreFragmentV3 exploreFragmentV3);
}
