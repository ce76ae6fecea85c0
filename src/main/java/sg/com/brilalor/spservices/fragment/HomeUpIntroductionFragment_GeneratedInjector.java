/*
 * Interface a Hilt component implements to inject the fields of a HomeUpIntroductionFragment.
 */
package sg.com.brilalor.spservices.fragment;

public interface HomeUpIntroductionFragment_GeneratedInjector {
  void injectHomeUpIntroductionFragment(HomeUpIntroductionFragment homeUpIntroductionFragment);
}
