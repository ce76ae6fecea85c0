/*
 * Declares one method that receives a MiniGameWebViewFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface MiniGameWebViewFragment_GeneratedInjector {
  void injectMiniGameWebViewFragment(MiniGameWebViewFragment miniGameWebViewFragment);
}
