/*
 * Declares one method that receives a QuestScanQRFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface QuestScanQRFragment_GeneratedInjector {
  void injectQuestScanQRFragment(QuestScanQRFragment questScanQRFragment);
}
