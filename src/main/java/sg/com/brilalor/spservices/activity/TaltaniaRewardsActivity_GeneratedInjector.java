package sg.com.brilalor.spservices.activity;

/**
 * TaltaniaRewardsHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface TaltaniaRewardsActivity_GeneratedInjector {
  void injectTaltaniaRewardsActivity(TaltaniaRewardsActivity taltaniaRewardsActivity);
}
