/*
 * Declares one method that receives a QuestDescriptionTncFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface QuestDescriptionTncFragment_GeneratedInjector {
  void injectQuestDescriptionTncFragment(QuestDescriptionTncFragment questDescriptionTncFragment);
}
