package sg.com.brilalor.spservices.activity;

/**
 * Injects a GreenGoalsDetailActivity; the activity component implements it.
 */
public interface GreenGoalsDetailActivity_GeneratedInjector {
  void injectGreenGoalsDetailActivity(GreenGoalsDetailActivity greenGoalsDetailActivity);
}
