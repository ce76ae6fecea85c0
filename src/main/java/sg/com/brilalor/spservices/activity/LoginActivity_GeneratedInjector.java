package sg.com.brilalor.spservices.activity;

/**
 * InjectableLoginActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
