package sg.com.brilalor.spservices.fragment.webview;

/**
 * Hilt_SecureWebViewFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface SecureWebViewFragment_GeneratedInjector {
  void injectSecureWebViewFragment(SecureWebViewFragment secureWebViewFragment);
}
