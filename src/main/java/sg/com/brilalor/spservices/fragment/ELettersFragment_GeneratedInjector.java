/*
 * Declares the one method that injects an ELettersFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ELettersFragment_GeneratedInjector {
  void injectELettersFragment(ELettersFragment eLettersFragment);
}
