/*
 * Declares one method that receives an OpenWebviewDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface OpenWebviewDetailFragment_GeneratedInjector {
  void injectOpenWebviewDetailFragment(OpenWebviewDetailFragment openWebviewDetailFragment);
}
