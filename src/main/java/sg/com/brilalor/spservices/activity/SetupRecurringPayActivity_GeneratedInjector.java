package sg.com.brilalor.spservices.activity;

/**
 * Members injection of SetupRecurringPayActivity, part of the activity component.
 */
public interface SetupRecurringPayActivity_GeneratedInjector {
  void injectSetupRecurringPayActivity(SetupRecurringPayActivity setupRecurringPayActivity);
}
