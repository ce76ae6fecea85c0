/*
 * Declares one method that receives a LinkUtilitiesActivityFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface LinkUtilitiesActivityFragment_GeneratedInjector {
  void injectLinkUtilitiesActivityFragment(
      LinkUtilitiesActivityFragment linkUtilitiesActivityFragment);
}
