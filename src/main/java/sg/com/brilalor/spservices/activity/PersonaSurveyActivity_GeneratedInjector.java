package sg.com.brilalor.spservices.activity;

/**
 * PersonaSurveyHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface PersonaSurveyActivity_GeneratedInjector {
  void injectPersonaSurveyActivity(PersonaSurveyActivity personaSurveyActivity);
}
