package sg.com.brilalor.spservices.activity;

/**
 * Injects a WebViewActivity; the activity component implements it.
 */
public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
