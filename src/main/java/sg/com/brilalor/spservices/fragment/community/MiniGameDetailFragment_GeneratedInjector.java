/*
 * Declares one method that receives a MiniGameDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface MiniGameDetailFragment_GeneratedInjector {
  void injectMiniGameDetailFragment(MiniGameDetailFragment miniGameDetailFragment);
}
