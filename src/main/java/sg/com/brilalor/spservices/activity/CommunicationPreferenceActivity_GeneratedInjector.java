package sg.com.brilalor.spservices.activity;

/**
 * CommunicationPreferenceActivity.inject() casts the activity component to this type, so the
 * activity component must implement it.
 */
public interface CommunicationPreferenceActivity_GeneratedInjector {
  void injectCommunicationPreferenceActivity(CommunicationPreferenceActivity communicationPreferenceActivity);
}
