package sg.com.brilalor.spservices.activity;

/**
 * Injects a PledgingStatusActivity; the activity component implements it.
 */
public interface PledgingStatusActivity_GeneratedInjector {
  void injectPledgingStatusActivity(PledgingStatusActivity pledgingStatusActivity);
}
