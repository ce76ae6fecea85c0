package sg.com.brilalor.spservices.activity;

/**
 * InternalDeepLinkHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface InternalDeepLinkActivity_GeneratedInjector {
  void injectInternalDeepLinkActivity(InternalDeepLinkActivity internalDeepLinkActivity);
}
