package sg.com.brilalor.spservices.fragment.webview;

/**
 * Injects an UploadFileWebViewFragment (the in-app browser's page); the fragment component
 * implements it.
 */
public interface UploadFileWebViewFragment_GeneratedInjector {
  void injectUploadFileWebViewFragment(UploadFileWebViewFragment uploadFileWebViewFragment);
}
