package sg.com.brilalor.spservices.activity;

/**
 * TengahPairingHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface TengahPairingActivity_GeneratedInjector {
  void injectTengahPairingActivity(TengahPairingActivity tengahPairingActivity);
}
