/*
 * Declares the call that injects dependencies into an EvLocationSuggestionFragmentV2 instance.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface EvLocationSuggestionFragmentV2_GeneratedInjector {
  void injectEvLocationSuggestionFragmentV2(
      EvLocationSuggestionFragmentV2 EvLocationSuggestionFragmentV2);
}
