package sg.com.brilalor.spservices.activity;

/**
 * Injects a SusDashboardHowItWorkActivity; the activity component implements it.
 */
public interface SusDashboardHowItWorkActivity_GeneratedInjector {
  void injectSusDashboardHowItWorkActivity(SusDashboardHowItWorkActivity susDashboardHowItWorkActivity);
}
