package sg.com.brilalor.spservices.fragment.rec;

/**
 * Entry point the component implements to fill a RecIntroductionFragment's injected fields.
 */
public interface RecIntroductionFragment_GeneratedInjector {
  void injectRecIntroductionFragment(RecIntroductionFragment recIntroductionFragment);
}
