package sg.com.brilalor.spservices.activity;

/**
 * PersonaResultHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface PersonaResultActivity_GeneratedInjector {
  void injectPersonaResultActivity(PersonaResultActivity personaResultActivity);
}
