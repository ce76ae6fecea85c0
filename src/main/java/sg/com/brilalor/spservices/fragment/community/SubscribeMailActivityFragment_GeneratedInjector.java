/*
 * Declares one method that receives a SubscribeMailActivityFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface SubscribeMailActivityFragment_GeneratedInjector {
  void injectSubscribeMailActivityFragment(
      SubscribeMailActivityFragment subscribeMailActivityFragment);
}
