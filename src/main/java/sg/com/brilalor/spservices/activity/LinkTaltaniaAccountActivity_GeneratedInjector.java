package sg.com.brilalor.spservices.activity;

/**
 * LinkTaltaniaAccountInjectingActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface LinkTaltaniaAccountActivity_GeneratedInjector {
  void injectLinkTaltaniaAccountActivity(LinkTaltaniaAccountActivity linkTaltaniaAccountActivity);
}
