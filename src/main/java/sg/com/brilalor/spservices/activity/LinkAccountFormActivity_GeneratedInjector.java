package sg.com.brilalor.spservices.activity;

/**
 * LinkAccountFormActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface LinkAccountFormActivity_GeneratedInjector {
  void injectLinkAccountFormActivity(LinkAccountFormActivity linkAccountFormActivity);
}
