package sg.com.brilalor.spservices.activity;

/**
 * AddCardRecurringActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface AddCardRecurringActivity_GeneratedInjector {
  void injectAddCardRecurringActivity(AddCardRecurringActivity addCardRecurringActivity);
}
