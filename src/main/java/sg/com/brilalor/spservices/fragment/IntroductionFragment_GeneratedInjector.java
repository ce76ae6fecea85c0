/*
 * Single-method interface a component implements to inject an IntroductionFragment.
 */
package sg.com.brilalor.spservices.fragment;

public interface IntroductionFragment_GeneratedInjector {
  void injectIntroductionFragment(IntroductionFragment introductionFragment);
}
