package sg.com.brilalor.spservices.activity;

/**
 * GreenMarketplaceActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface GreenMarketplaceActivity_GeneratedInjector {
  void injectGreenMarketplaceActivity(GreenMarketplaceActivity greenMarketplaceActivity);
}
