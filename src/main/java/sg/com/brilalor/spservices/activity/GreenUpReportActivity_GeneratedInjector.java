package sg.com.brilalor.spservices.activity;

/**
 * GreenUpReportHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface GreenUpReportActivity_GeneratedInjector {
  void injectGreenUpReportActivity(GreenUpReportActivity greenUpReportActivity);
}
