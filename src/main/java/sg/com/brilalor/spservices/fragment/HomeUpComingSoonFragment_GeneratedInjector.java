/*
 * Declares the one method through which a component injects a HomeUpComingSoonFragment.
 */
package sg.com.brilalor.spservices.fragment;

public interface HomeUpComingSoonFragment_GeneratedInjector {
  void injectHomeUpComingSoonFragment(HomeUpComingSoonFragment homeUpComingSoonFragment);
}
