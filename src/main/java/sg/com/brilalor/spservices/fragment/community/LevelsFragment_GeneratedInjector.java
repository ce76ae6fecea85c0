/*
 * Declares one method that receives a LevelsFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface LevelsFragment_GeneratedInjector {
  void injectLevelsFragment(LevelsFragment levelsFragment);
}
