/*
 * Declares one method that receives a QuestsFragmentV2 for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface QuestsFragmentV2_GeneratedInjector {
  void injectQuestsFragmentV2(QuestsFragmentV2 questsFragmentV2);
}
