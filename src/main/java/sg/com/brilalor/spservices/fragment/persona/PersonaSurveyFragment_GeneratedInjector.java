/*
 * Declares the one method a dependency component uses to inject PersonaSurveyFragment.
 */
package sg.com.brilalor.spservices.fragment.persona;

public interface PersonaSurveyFragment_GeneratedInjector {
  void injectPersonaSurveyFragment(PersonaSurveyFragment personaSurveyFragment);
}
