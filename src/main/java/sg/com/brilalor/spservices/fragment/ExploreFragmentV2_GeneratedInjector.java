/*
 * Declares the one method that injects an ExploreFragmentV2's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ExploreFragmentV2_GeneratedInjector {
  void injectExploreFragmentV2(ExploreFragmentV2 exploreFragmentV2);
}
